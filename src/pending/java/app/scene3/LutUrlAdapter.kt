package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * All three fields of CollaborativeLutFragment are required, so a missing or null lutId, name or
 * url makes execute throw.
 */
object LutUrlAdapter : Invoker {
    /**
     * The when branches 0, 1 and 2 in execute refer to these positions.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "lutId",
            "name",
            "url",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeLutFragment {
        var lutId: String? = null
        var name: String? = null
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> lutId = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                1 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                2 -> url = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        return CollaborativeLutFragment(
                lutId = lutId!!,
                name = name!!,
                url = url!!,
        )
    }

    /**
     * The cast throws when value is null or is not a CollaborativeLutFragment.
     */
    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) = writeValue(writer, customScalarAdapters, value as CollaborativeLutFragment)

    fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeLutFragment) {
        writer.name("lutId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.lutId)
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        writer.name("url")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.url)
    }
}
