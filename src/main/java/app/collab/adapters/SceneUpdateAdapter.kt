package app.collab.adapters

import app.collab.graphql.DeleteSceneMutation
import app.collab.model.ScalarAdapters
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Writes sceneId, partition and updatedAt in that order; reading is not supported, so b always
 * throws.
 */
object SceneUpdateAdapter: b_2<DeleteSceneMutation> {
    override fun b(reader: f_2, customScalarAdapters: i_2): DeleteSceneMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: DeleteSceneMutation) {	
        writer.q1("sceneId")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.sceneId)

        // This key is "partition", not "projectPartition" as in SceneOverlaysInputAdapter.
        writer.q1("partition")
        d_2.a.a(writer, customScalarAdapters, value.partition)

        writer.q1("updatedAt")
        ScalarAdapters.dateAdapter.a(writer, customScalarAdapters, value.updatedAt)
    }
}
