package app.graphql.adapter

import app.collab.input.CollaborativeLutUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Write-only serializer for CollaborativeLutUpdateInput. execute always throws, and dispatch
 * throws on a null value or any other type.
 */
object LutFilterAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as CollaborativeLutUpdateInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeLutUpdateInput = throw IllegalStateException("Input type used in output position")

    /**
     * Each field has a value key and a matching "_unset" flag key. They are checked separately, so
     * if both are Present, both are written. If nothing is Present, the object stays empty.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeLutUpdateInput,
    ) {
        if (value.lutId is Optional2.Present) {
            writer.name("lutId")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.lutId)
        }
        if (value.lutIdUnset is Optional2.Present) {
            // The wire key takes the "_unset" suffix rather than the Kotlin property name.
            writer.name("lutId_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.lutIdUnset)
        }
        if (value.name is Optional2.Present) {
            writer.name("name")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.name)
        }
        if (value.nameUnset is Optional2.Present) {
            writer.name("name_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.nameUnset)
        }
        if (value.url is Optional2.Present) {
            writer.name("url")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.url)
        }
        if (value.urlUnset is Optional2.Present) {
            writer.name("url_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.urlUnset)
        }
    }
}
