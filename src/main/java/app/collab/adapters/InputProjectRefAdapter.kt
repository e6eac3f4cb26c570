package app.collab.adapters

import app.collab.graphql.DeleteOpenerCloserMutation.DeleteOpenerCloserUpdateProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes DeleteOpenerCloserUpdateProject as an object whose only field is _id.
 */
object InputProjectRefAdapter : qc.b_2<DeleteOpenerCloserUpdateProject> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): DeleteOpenerCloserUpdateProject {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when no _id was read. If _id is reported more than once, the
        // last value read wins.
        return DeleteOpenerCloserUpdateProject(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserUpdateProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: DeleteOpenerCloserUpdateProject
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
