package app.collab.adapters

import app.collab.graphql.UpdateSceneOverlaysMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Parses the project "_id" from the scene-overlay update. It has the same shape as
 * UpdateSceneIdAdapter but builds the project type.
 */
object UpdateProjectIdAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.objectId)
    }

    /**
     * A response missing "_id" makes objectId!! throw NullPointerException rather than produce a
     * project with no id.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject {
        var objectId : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> objectId = ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId?
                else -> break
            }
        }
        return UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject(
            objectId = objectId!!
        )
    }

     /**
      * The value must be the overlays mutation's UpdateOneCollaborativeProject, or the cast
      * throws.
      */
     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateSceneOverlaysMutation.UpdateOneCollaborativeProject)
    }
}
