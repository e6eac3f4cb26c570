package app.collab.adapters

import app.collab.graphql.DeleteOpenerCloserMutation
import app.graphql.ScalarAdapters
import app.graphql.adapter.VideoFileUpdateInputAdapter

/**
 * Serializes the variables of DeleteOpenerCloserMutation in a fixed order: partition, sceneId,
 * then selectedTake if present, then updatedAt.
 */
object SceneInputAdapter : qc.b_2<DeleteOpenerCloserMutation> {
    // Writes the operation's variables only; reading them back is not supported.
    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): DeleteOpenerCloserMutation =
        throw IllegalStateException("Input type used in output position")

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserMutation
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserMutation
    ) {
        // partition, sceneId and updatedAt are written on every call. Only selectedTake can be
        // absent, and then neither its name nor a value appears.
        writer.q1("partition")
        qc.d_2.a.a(writer, customScalarAdapters, value.partition)
        writer.q1("sceneId")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.sceneId)
        // selectedTake is only written when a value is present
        if (value.selectedTake is qc.v_2.c_2) {
            writer.q1("selectedTake")
            qc.d_2.e(qc.d_2.b(qc.d_2.d(VideoFileUpdateInputAdapter, false))).d(
                writer, customScalarAdapters, value.selectedTake
            )
        }
        writer.q1("updatedAt")
        ScalarAdapters.dateAdapter.a(writer, customScalarAdapters, value.updatedAt)
    }
}
