package app.collab.adapters

import app.collab.graphql.UpdateOpenerCloserMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object CollabUpdateAdapter: b_2<UpdateOpenerCloserMutation.Data> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateOpenerCloserMutation.Data {
        var updateOneCollaborativeScene: UpdateOpenerCloserMutation.UpdateOneCollaborativeScene? = null
        var updateOneCollaborativeProject: UpdateOpenerCloserMutation.UpdateOneCollaborativeProject? = null

        // Indexes follow the RESPONSE_NAMES order: 0 is updateOneCollaborativeScene and 1 is
        // updateOneCollaborativeProject. Reordering that list without these branches swaps the
        // fields.
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeScene = d_2.b(d_2.d(ProjectIdRefAdapter3)).b(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject = d_2.b(d_2.d(ProjectIdAdapter)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are optional; either stays null if its key never appears.
        return UpdateOpenerCloserMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    /**
     * The scene field uses ProjectIdRefAdapter3 and the project field uses ProjectIdAdapter, both
     * here and in b; keep each pair matched.
     */
    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateOpenerCloserMutation.Data) {
        writer.q1("updateOneCollaborativeScene")
        d_2.b(d_2.d(ProjectIdRefAdapter3)).a(writer, customScalarAdapters, value.updateOneCollaborativeScene)

        writer.q1("updateOneCollaborativeProject")
        d_2.b(d_2.d(ProjectIdAdapter)).a(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")
}
