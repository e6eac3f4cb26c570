package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes CollaborativeTeldeDexFragment. Only name is required; startTime and texts
 * stay null when their keys are absent.
 */
object FragmentWithTextsAdapter : Invoker {
    /**
     * A name's position in this list is the index matched in execute, so reordering names means
     * renumbering the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "startTime",
        "texts",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollaborativeTeldeDexFragment {
        var name: String? = null
        var startTime: Double? = null
        var texts: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                1 -> startTime =
                    ScalarAdapters.nonNullDoubleAdapter.execute(reader, customScalarAdapters)
                2 -> texts =
                    ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
                        .asNonNull().execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // name!! throws if the response had no name or a null one.
        return CollaborativeTeldeDexFragment(
            name = name!!,
            startTime = startTime,
            texts = texts,
        )
    }

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as CollaborativeTeldeDexFragment)

    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeTeldeDexFragment,
    ) {
        // Keys are written in the same order as RESPONSE_NAMES.
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        writer.name("startTime")
        ScalarAdapters.nonNullDoubleAdapter.dispatch(writer, customScalarAdapters, value.startTime)
        writer.name("texts")
        ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
            .asNonNull().dispatch(writer, customScalarAdapters, value.texts)
    }
}
