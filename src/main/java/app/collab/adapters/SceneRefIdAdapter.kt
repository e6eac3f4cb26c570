package app.collab.adapters

import app.collab.graphql.DeleteSceneMutation
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object SceneRefIdAdapter: b_2<DeleteSceneMutation.DeleteOneCollaborativeScene> {
    override fun b(reader: f_2, customScalarAdapters: i_2): DeleteSceneMutation.DeleteOneCollaborativeScene {
        var id: BsonObjectId? = null

        // Reads until reader.b1 returns something other than 0; index 0 is "_id", its position in
        // RESPONSE_NAMES.
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException when no _id was read, so a response missing it fails
        // here.
        return DeleteSceneMutation.DeleteOneCollaborativeScene(
            id = id!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: DeleteSceneMutation.DeleteOneCollaborativeScene) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
