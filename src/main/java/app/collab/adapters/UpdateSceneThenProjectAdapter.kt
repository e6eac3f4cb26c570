package app.collab.adapters

import app.collab.graphql.UpdateEnableSoundMutation.Data
import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeProject
import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeScene

/**
 * Data of UpdateEnableSoundMutation: the updated scene and the updated project, each handled by an
 * adapter that reads and writes only _id.
 */
object UpdateSceneThenProjectAdapter : qc.b_2<Data> {
    private val responseKeys = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun b(reader: uc.f_2, customScalarAdapters: qc.i_2): Data {
        var updateOneCollaborativeScene: UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOneCollaborativeProject? = null
        loop@ while (true) {
            // Branch indices must track responseKeys order: 0 is the scene, 1 the project. A field
            // the reader never reports stays null.
            when (reader.b1(responseKeys)) {
                0 -> updateOneCollaborativeScene = qc.d_2.b(qc.d_2.d(CollabSceneRefAdapter, false)).b(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = qc.d_2.b(qc.d_2.d(CollabProjectRefAdapter, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(updateOneCollaborativeScene, updateOneCollaborativeProject)
    }

    override fun a(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        // Writes the scene before the project, and always writes both names, even for null values.
        writer.q1("updateOneCollaborativeScene")
        qc.d_2.b(qc.d_2.d(CollabSceneRefAdapter, false)).a(
            writer, customScalarAdapters, value.updateOneCollaborativeScene
        )
        writer.q1("updateOneCollaborativeProject")
        qc.d_2.b(qc.d_2.d(CollabProjectRefAdapter, false)).a(
            writer, customScalarAdapters, value.updateOneCollaborativeProject
        )
    }
}
