package app.collab.adapters

import app.collab.graphql.UpdateScenePositionMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object UpdateCollabSceneAdapter: b_2<UpdateScenePositionMutation.Data> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateScenePositionMutation.Data {
        var updateOneCollaborativeScene: UpdateScenePositionMutation.UpdateOneCollaborativeScene? = null

        // Index 0 is "updateOneCollaborativeScene", its position in RESPONSE_NAMES; any other
        // index ends the loop.
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeScene = d_2.b(d_2.d(SceneIdWrapperAdapter)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested object may stay null if its key is absent. SceneIdWrapperAdapter, by
        // contrast, throws when the inner _id is missing.
        return UpdateScenePositionMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene
        )
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateScenePositionMutation.Data) {
        writer.q1("updateOneCollaborativeScene")
        d_2.b(d_2.d(SceneIdWrapperAdapter)).a(writer, customScalarAdapters, value.updateOneCollaborativeScene)
    }

    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene")
}
