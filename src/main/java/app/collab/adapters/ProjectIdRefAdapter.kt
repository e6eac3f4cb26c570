package app.collab.adapters

import app.collab.graphql.DeleteOpenerCloserMutation.DeleteOpenerCloserUpdateScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes DeleteOpenerCloserUpdateScene as an object whose only field is _id.
 */
object ProjectIdRefAdapter : qc.b_2<DeleteOpenerCloserUpdateScene> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): DeleteOpenerCloserUpdateScene {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without _id makes this throw NullPointerException. If _id is repeated, the
        // last value read is kept.
        return DeleteOpenerCloserUpdateScene(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserUpdateScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserUpdateScene
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
