package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes CollaborativePlaceHolderFragment. name and type are required; urlDetails stays
 * null when its key is absent.
 */
object CollaborativePlaceHolderFragmentAdapter : Invoker {
    private val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "type",
        "urlDetails",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollaborativePlaceHolderFragment {
        var name: String? = null
        var type: String? = null
        var urlDetails: CollaborativePlaceHolderFragment.UrlDetails? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                1 -> type = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                // UrlDetailsAdapter4 reads __typename and then rewinds to parse the same object
                // again, so this reader must support rewind.
                2 -> urlDetails =
                    ScalarAdapters.withNullability(UrlDetailsAdapter4, true)
                        .asNonNull().execute(reader, customScalarAdapters)
                else -> break
            }
        }
        return CollaborativePlaceHolderFragment(
            name = name!!,
            type = type!!,
            urlDetails = urlDetails,
        )
    }

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as CollaborativePlaceHolderFragment)

    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativePlaceHolderFragment,
    ) {
        writer.name("name")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
        writer.name("type")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.type)
        writer.name("urlDetails")
        // Written with the same adapter chain used to read it, so execute can read the output
        // back.
        ScalarAdapters.withNullability(UrlDetailsAdapter4, true)
            .asNonNull().dispatch(writer, customScalarAdapters, value.urlDetails)
    }
}
