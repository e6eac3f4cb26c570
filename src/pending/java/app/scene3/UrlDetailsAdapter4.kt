package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds UrlDetails from two passes over one object: __typename first, then
 * CollaborativeUrlDetailFragment from the start again.
 */
object UrlDetailsAdapter4 : Invoker {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollaborativePlaceHolderFragment.UrlDetails {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind before this call lets the fragment adapter see the fields the first loop
        // consumed or skipped.
        val collaborativeUrlDetailFragment = CollaborativeUrlDetailFragmentAdapter.execute(reader, customScalarAdapters)
        return CollaborativePlaceHolderFragment.UrlDetails(
            __typename = typename!!,
            collaborativeUrlDetailFragment = collaborativeUrlDetailFragment,
        )
    }

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as CollaborativePlaceHolderFragment.UrlDetails)

    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativePlaceHolderFragment.UrlDetails,
    ) {
        writer.name("__typename")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.__typename)
        // Fragment fields are written flat beside __typename, matching the single-object layout
        // that execute expects.
        CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters, value.collaborativeUrlDetailFragment)
    }
}
