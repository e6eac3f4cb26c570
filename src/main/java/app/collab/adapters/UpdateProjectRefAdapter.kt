package app.collab.adapters

import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes UpdateSceneMutation's project as an object whose only field is _id.
 */
object UpdateProjectRefAdapter : qc.b_2<UpdateOneCollaborativeProject> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): UpdateOneCollaborativeProject {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when the response had no _id. A repeated _id overwrites the
        // earlier value.
        return UpdateOneCollaborativeProject(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: UpdateOneCollaborativeProject
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: UpdateOneCollaborativeProject
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
