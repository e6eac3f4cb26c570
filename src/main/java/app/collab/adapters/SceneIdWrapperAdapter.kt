package app.collab.adapters

import app.collab.graphql.UpdateScenePositionMutation
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object SceneIdWrapperAdapter: b_2<UpdateScenePositionMutation.UpdateOneCollaborativeScene> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateScenePositionMutation.UpdateOneCollaborativeScene {
        var objectId: BsonObjectId? = null

        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> objectId = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // objectId!! throws NullPointerException when no "_id" key was read.
        return UpdateScenePositionMutation.UpdateOneCollaborativeScene(
            objectId = objectId!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateScenePositionMutation.UpdateOneCollaborativeScene) {
        // The property is named objectId, but the key written is "_id", matching RESPONSE_NAMES.
        // Renaming one without the other breaks reading back what was written.
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.objectId)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
