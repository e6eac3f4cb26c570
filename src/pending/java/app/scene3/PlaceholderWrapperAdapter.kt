package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds ProjectFragment2.Thumbnail. It reads __typename first, then parses the same object again
 * as a CollaborativePlaceHolderFragment.
 */
object PlaceholderWrapperAdapter : Invoker {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectFragment2.Thumbnail {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val collaborativePlaceHolderFragment = CollaborativePlaceHolderFragmentAdapter.execute(reader, customScalarAdapters)
        // typename!! throws when the object carries no __typename.
        return ProjectFragment2.Thumbnail(
            typename = typename!!,
            collaborativePlaceHolderFragment = collaborativePlaceHolderFragment,
        )
    }

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as ProjectFragment2.Thumbnail)

    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: ProjectFragment2.Thumbnail,
    ) {
        writer.name("__typename")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
        // Placeholder fields follow __typename in the same object rather than under a key of their
        // own.
        CollaborativePlaceHolderFragmentAdapter.writeValue(writer, customScalarAdapters, value.collaborativePlaceHolderFragment)
    }
}
