package app.collab.adapters

import app.collab.graphql.InsertNewSceneMutation.UpdateOneCollaborativeProject
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes InsertNewSceneMutation's updated project as an object whose only field is _id.
 */
object UpdateProjectAfterInsertRefAdapter : qc.b_2<UpdateOneCollaborativeProject> {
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
        // A response without _id makes this throw NullPointerException. If _id comes twice, the
        // later value is kept.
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
