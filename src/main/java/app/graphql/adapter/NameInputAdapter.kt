package app.graphql.adapter

import app.collab.input.NameInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object NameInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as NameInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NameInput = throw IllegalStateException("Input type used in output position")

    /**
     * Writes the single "name" key unconditionally. The caller must have opened the enclosing
     * object. ProjectInputAdapter uses this for the thumbnail field.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: NameInput,
    ) {
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    }
}
