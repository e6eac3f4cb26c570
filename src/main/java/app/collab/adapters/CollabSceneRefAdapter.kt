package app.collab.adapters

import app.collab.graphql.UpdateEnableSoundMutation.UpdateOneCollaborativeScene
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes UpdateEnableSoundMutation's scene as an object holding only _id.
 */
object CollabSceneRefAdapter : qc.b_2<UpdateOneCollaborativeScene> {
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
        // Throws NullPointerException when no _id was read. A repeated _id replaces the earlier
        // value.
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
