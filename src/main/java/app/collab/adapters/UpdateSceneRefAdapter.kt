package app.collab.adapters

import app.collab.graphql.UpdateSceneMutation.UpdateOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes UpdateSceneMutation's scene as an object holding only _id.
 */
object UpdateSceneRefAdapter : qc.b_2<UpdateOneCollaborativeScene> {
    private val responseKeys = listOf("_id")

    override fun b(
        reader: uc.f_2,
        customScalarAdapters: qc.i_2
    ): UpdateOneCollaborativeScene {
        var id: BsonObjectId? = null
        loop@ while (true) {
            when (reader.b1(responseKeys)) {
                0 -> id = ScalarAdapters.objectIdAdapter.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException if the reader never reported _id. With duplicates, the last
        // _id read wins.
        return UpdateOneCollaborativeScene(id!!)
    }

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: UpdateOneCollaborativeScene
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2,
        value: UpdateOneCollaborativeScene
    ) {
        writer.q1("_id")
        ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.id)
    }
}
