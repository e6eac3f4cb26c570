package app.collab.adapters

import app.collab.graphql.InsertNewSceneMutation.InsertOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes InsertNewSceneMutation's inserted scene as an object holding only _id.
 */
object InsertSceneRefAdapter : qc.b_2<InsertOneCollaborativeScene> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): InsertOneCollaborativeScene {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException when no _id was read. A second _id replaces the first.
        return InsertOneCollaborativeScene(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: InsertOneCollaborativeScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: InsertOneCollaborativeScene
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
