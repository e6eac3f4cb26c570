package app.collab.adapters

import app.collab.graphql.DeleteSceneMutation
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Same shape as SceneRefIdAdapter, but it targets
 * DeleteSceneMutation.UpdateOneCollaborativeProject and is used for the project side of that
 * mutation.
 */
object ProjectRefIdAdapter: b_2<DeleteSceneMutation.UpdateOneCollaborativeProject> {
    override fun b(reader: f_2, customScalarAdapters: i_2): DeleteSceneMutation.UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null

        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException if no "_id" key was read, so the id is required.
        return DeleteSceneMutation.UpdateOneCollaborativeProject(
            id = id!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: DeleteSceneMutation.UpdateOneCollaborativeProject) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
