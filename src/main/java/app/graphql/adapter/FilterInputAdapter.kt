package app.graphql.adapter

import app.collab.input.CollaborativeTeldeDexUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Serializer for CollaborativeTeldeDexUpdateInput. It only writes: an input type is always sent
 * to the server and never read back.
 */
object FilterInputAdapter : Invoker {
    /**
     * This is the untyped entry point. A null value, or a value of any other type, fails the cast
     * and throws.
     */
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as CollaborativeTeldeDexUpdateInput)

    /**
     * Always throws, because this input object never appears in a response.
     */
    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeTeldeDexUpdateInput = throw IllegalStateException("Input type used in output position")

    /**
     * A key is emitted only when its Optional2 is Present, so an Absent field sends no key at all.
     * This method writes no object begin or end, so the caller must already have the object open.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeTeldeDexUpdateInput,
    ) {
        if (value.nameUnset is Optional2.Present) {
            writer.name("name_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.nameUnset)
        }
        if (value.startTime is Optional2.Present) {
            writer.name("startTime")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.startTime)
        }
        if (value.startTimeInc is Optional2.Present) {
            // The wire key is "startTime_inc", not the property name.
            writer.name("startTime_inc")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.startTimeInc)
        }
        if (value.startTimeUnset is Optional2.Present) {
            writer.name("startTime_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.startTimeUnset)
        }
        if (value.texts is Optional2.Present) {
            writer.name("texts")
            ScalarAdapters.asPresent(ScalarAdapters.asNonNull(ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter))).write(writer, customScalarAdapters, value.texts)
        }
        if (value.textsUnset is Optional2.Present) {
            writer.name("texts_unset")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textsUnset)
        }
        if (value.name is Optional2.Present) {
            writer.name("name")
            ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.name)
        }
    }
}
