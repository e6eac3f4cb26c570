package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds ProjectFragment2.Scene2 by reading one object twice: first for __typename, then through
 * SceneAdapter.
 */
object EntityWrapperAdapter : Invoker {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectFragment2.Scene2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // Without the rewind, SceneAdapter would start after the fields the first loop already
        // consumed.
        val sceneFragment = SceneAdapter.execute(reader, customScalarAdapters)
        return ProjectFragment2.Scene2(
            typename = typename!!,
            sceneFragment = sceneFragment,
        )
    }

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as ProjectFragment2.Scene2)

    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: ProjectFragment2.Scene2,
    ) {
        writer.name("__typename")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
        // Scene fields go into the same object as __typename, with no nested key, matching how
        // execute reads them.
        SceneAdapter.write(writer, customScalarAdapters, value.sceneFragment)
    }
}
