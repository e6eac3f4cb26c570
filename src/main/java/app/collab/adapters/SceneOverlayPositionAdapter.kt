package app.collab.adapters

import app.collab.graphql.UpdateScenePositionMutation
import app.collab.model.ScalarAdapters
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Writes sceneId then position only; b always throws, since this type is never read.
 */
object SceneOverlayPositionAdapter: b_2<UpdateScenePositionMutation> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateScenePositionMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateScenePositionMutation) {	
        writer.q1("sceneId")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.sceneId)

        writer.q1("position")
        // position goes through longAdapter, so it is written as a long.
        ScalarAdapters.longAdapter.a(writer, customScalarAdapters, value.position)
    }
}
