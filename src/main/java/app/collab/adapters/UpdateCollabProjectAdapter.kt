package app.collab.adapters

import app.collab.graphql.UpdateMusicMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object UpdateCollabProjectAdapter: b_2<UpdateMusicMutation.Data> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateMusicMutation.Data {
        var updateOneCollaborativeProject: UpdateMusicMutation.UpdateOneCollaborativeProject? = null

        // Index 0 is "updateOneCollaborativeProject", its position in RESPONSE_NAMES; any other
        // index ends the loop.
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeProject = d_2.b(d_2.d(ProjectIdRefAdapter2)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested object is optional here and stays null if its key is absent, unlike
        // ProjectIdRefAdapter2, which requires its _id.
        return UpdateMusicMutation.Data(
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateMusicMutation.Data) {
        writer.q1("updateOneCollaborativeProject")
        d_2.b(d_2.d(ProjectIdRefAdapter2)).a(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    private val RESPONSE_NAMES = listOf("updateOneCollaborativeProject")
}
