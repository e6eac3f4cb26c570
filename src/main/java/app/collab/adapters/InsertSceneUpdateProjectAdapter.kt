package app.collab.adapters

import app.collab.graphql.InsertNewSceneMutation.Data
import app.collab.graphql.InsertNewSceneMutation.InsertOneCollaborativeScene
import app.collab.graphql.InsertNewSceneMutation.UpdateOneCollaborativeProject

/**
 * Data of InsertNewSceneMutation: the inserted scene and the updated project, each reduced to an
 * adapter that handles only _id.
 */
object InsertSceneUpdateProjectAdapter : qc.b_2<Data> {
    private val responseKeys = listOf("insertOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun b(reader: uc.f_2, customScalarAdapters: qc.i_2): Data {
        var insertOneCollaborativeScene: InsertOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        loop@ while (true) {
            // Index 0 is the inserted scene and 1 the updated project, matching responseKeys
            // order. Fields never reported stay null in Data.
            when (reader.b1(responseKeys)) {
                0 -> insertOneCollaborativeScene = qc.d_2.b(qc.d_2.d(InsertSceneRefAdapter, false)).b(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = qc.d_2.b(qc.d_2.d(UpdateProjectAfterInsertRefAdapter, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(insertOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun a(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        // The scene is written before the project, as in responseKeys. Field names are written
        // even when their values are null.
        writer.q1("insertOneCollaborativeScene")
        qc.d_2.b(qc.d_2.d(InsertSceneRefAdapter, false)).a(
            writer, customScalarAdapters, value.insertOneCollaborativeScene
        )
        writer.q1("updateOneCollaborativeProject")
        qc.d_2.b(qc.d_2.d(UpdateProjectAfterInsertRefAdapter, false)).a(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
