package app.collab.adapters

import app.collab.graphql.UpdateMusicMutation
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object ProjectIdRefAdapter2: b_2<UpdateMusicMutation.UpdateOneCollaborativeProject> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateMusicMutation.UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null

        // Index 0 is "_id", its position in RESPONSE_NAMES; any other index ends the loop.
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException if the response lacks "_id", even though the enclosing
        // field is itself optional.
        return UpdateMusicMutation.UpdateOneCollaborativeProject(
            id = id!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateMusicMutation.UpdateOneCollaborativeProject) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }

    private val RESPONSE_NAMES = listOf("_id")
}
