package app.collab.adapters

import app.collab.graphql.UpdateSceneMutation.Data
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeProject
import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeScene

/**
 * Data of UpdateSceneMutation: the updated scene and the updated project, each read and written
 * through an adapter that holds only _id.
 */
object UpdateSceneAndProjectAdapter : qc.b_2<Data> {
    private val responseKeys = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    // Reads fields until the reader reports a key outside responseKeys.
    override fun b(reader: uc.f_2, customScalarAdapters: qc.i_2): Data {
        var updateOneCollaborativeScene: UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        loop@ while (true) {
            // Branches 0 and 1 follow the order of responseKeys, so reordering that list means
            // reordering these branches. A field never reported stays null in Data.
            when (reader.b1(responseKeys)) {
                0 -> updateOneCollaborativeScene = qc.d_2.b(qc.d_2.d(UpdateSceneRefAdapter, false)).b(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = qc.d_2.b(qc.d_2.d(UpdateProjectRefAdapter, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(updateOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun a(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        // Both field names are written every time, in responseKeys order; a null value is passed
        // on as is.
        writer.q1("updateOneCollaborativeScene")
        qc.d_2.b(qc.d_2.d(UpdateSceneRefAdapter, false)).a(
            writer, customScalarAdapters, value.updateOneCollaborativeScene
        )
        writer.q1("updateOneCollaborativeProject")
        qc.d_2.b(qc.d_2.d(UpdateProjectRefAdapter, false)).a(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
