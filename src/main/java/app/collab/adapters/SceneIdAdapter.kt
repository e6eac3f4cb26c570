package app.collab.adapters

import app.collab.graphql.GetProjectSceneIdsQuery
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes one element of the collaborativeScenes list of GetProjectSceneIdsQuery; each
 * element carries only the scene's _id.
 */
object SceneIdAdapter: Invoker {
    val RESPONSE_NAMES = listOf("_id")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as GetProjectSceneIdsQuery.CollaborativeScene2)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): GetProjectSceneIdsQuery.CollaborativeScene2 {
        var `id`: BsonObjectId? = null
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `id` = ObjectIdAdapter.execute(reader, customScalarAdapters)
        }

        // If the _id key is missing, the !! throws NullPointerException. A repeated key keeps the
        // last value.
        return GetProjectSceneIdsQuery.CollaborativeScene2(
            `id` = `id`!!
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: GetProjectSceneIdsQuery.CollaborativeScene2) {
        writer.name("_id")
        ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.`id`)
    }
}
