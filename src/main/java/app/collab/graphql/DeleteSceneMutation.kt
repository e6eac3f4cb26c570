package app.collab.graphql

import app.collab.adapters.DeleteSceneOrUpdateProjectDataAdapter
import app.collab.adapters.SceneUpdateAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * One request deletes the scene and also stamps the project's updatedAt.
 */
data class DeleteSceneMutation(
    val sceneId: BsonObjectId,
    val partition: String,
    val updatedAt: Date
) : qc.q_2<DeleteSceneMutation.Data> {

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2
    ) = SceneUpdateAdapter.write(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun b(): qc.b_2<Data> =
        qc.d_2.d(DeleteSceneOrUpdateProjectDataAdapter, false, 1, null)

    // Operation id
    override fun c(): String = "c848f71edb93f9c237eb7a1e495b3d868909dcba991d2f3f9922600733c57e73"

    override fun d(): String = document

    override fun name(): String {
        return "DeleteScene"
    }

    /**
     * Both fields are nullable, and each one can come back null on its own.
     */
    data class Data(
        val deleteOneCollaborativeScene: DeleteOneCollaborativeScene?,
        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
    ) :
        qc.t_2.a_2

    data class DeleteOneCollaborativeScene(val _id: BsonObjectId)

    data class UpdateOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * ${"$"} yields a literal dollar sign, since a raw string would otherwise read $sceneId as
         * a Kotlin template. The scene is matched by _id and the project by _partition.
         */
        val document: String
            get() = """mutation DeleteScene(${"$"}sceneId: ObjectId!, ${"$"}partition: String!, ${"$"}updatedAt: DateTime!) { deleteOneCollaborativeScene(query: { _id: ${"$"}sceneId } ) { _id } updateOneCollaborativeProject(query: { _partition: ${"$"}partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"""

    }
}
