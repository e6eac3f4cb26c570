package app.graphql.adapter

import app.collab.input.LutInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Write-only serializer. execute always throws, and dispatch throws on any value that is not a
 * LutInput.
 */
object LutInputAdapter : Invoker {
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = write(writer, customScalarAdapters, value as LutInput)

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LutInput = throw IllegalStateException("Input type used in output position")

    /**
     * Every key is written on each call, with no presence check. The enclosing object must already
     * be open on writer.
     */
    fun write(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: LutInput,
    ) {
        writer.name("lutId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.lutId)
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        writer.name("url")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.url)
    }
}
