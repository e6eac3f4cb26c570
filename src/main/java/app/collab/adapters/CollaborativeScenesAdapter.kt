package app.collab.adapters

import app.collab.graphql.GetProjectSceneIdsQuery
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes GetProjectSceneIdsQuery.Data: the list of scenes, with each element handled by
 * SceneIdAdapter.
 */
object CollaborativeScenesAdapter: Invoker {
    val RESPONSE_NAMES = listOf("collaborativeScenes")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as GetProjectSceneIdsQuery.Data)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): GetProjectSceneIdsQuery.Data {
        var `collaborativeScenes`: List<GetProjectSceneIdsQuery.CollaborativeScene2>? = null
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `collaborativeScenes` = ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter))).execute(reader, customScalarAdapters)
        }

        // The list is required: if the collaborativeScenes key is missing, the !! throws
        // NullPointerException. A repeated key replaces the whole list instead of appending to it.
        return GetProjectSceneIdsQuery.Data(
            `collaborativeScenes` = `collaborativeScenes`!!
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: GetProjectSceneIdsQuery.Data) {
        writer.name("collaborativeScenes")
        ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(SceneIdAdapter))).write(writer, customScalarAdapters, value.`collaborativeScenes`)
    }
}
