package app.collab.adapters

import app.collab.graphql.UpsertProjectMutation.InsertOneCollaborativeProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes UpsertProjectMutation's inserted project as an object holding only _id.
 */
object InsertProjectRefAdapter : qc.b_2<InsertOneCollaborativeProject> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): InsertOneCollaborativeProject {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the reader never reports _id, this throws NullPointerException. When _id appears
        // twice, the last value wins.
        return InsertOneCollaborativeProject(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: InsertOneCollaborativeProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: InsertOneCollaborativeProject
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
