package app.collab.adapters

import app.collab.graphql.UpdateSceneOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Maps the "_id" of the updated scene to UpdateOneCollaborativeScene, writing the same single key
 * it reads.
 */
object UpdateSceneIdAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.objectId)
    }

    /**
     * The loop must set objectId; a missing "_id" makes objectId!! throw NullPointerException. A
     * repeated key keeps its last value.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene {
        var objectId : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> objectId = ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId?
                else -> break
            }
        }
        return UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene(
            objectId = objectId!!
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateSceneOverlaysMutation.UpdateOneCollaborativeScene)
    }
}
