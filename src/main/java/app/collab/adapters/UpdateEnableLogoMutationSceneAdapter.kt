/*
 * Maps the scene reference in the UpdateEnableLogoMutation reply to and from JSON, carrying only
 * the scene's ObjectId. It mirrors UpdateEnableLogoMutationProjectAdapter field for field, and the
 * data adapter calls it through obj().nullable(), so a JSON null scene is handled by that wrapper
 * rather than here.
 */
package app.collab.adapters


import app.graphql.ScalarAdapters
import app.collab.graphql.UpdateEnableLogoMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import org.mongodb.kbson.BsonObjectId

object UpdateEnableLogoMutationSceneAdapter : Adapter<UpdateEnableLogoMutation.UpdateOneCollaborativeScene> {
    /**
     * selectName returns the position in this list, so index 0 means "_id".
     */
    private val RESPONSE_NAMES = listOf("_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateEnableLogoMutation.UpdateOneCollaborativeScene {
        // Stays null until "_id" is read, and a later duplicate key replaces it.
        var objectId: BsonObjectId? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The _id is read as a BSON ObjectId through the objectId scalar adapter, not as a
                // string.
                0 -> objectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when _id never appeared in the object.
        return UpdateEnableLogoMutation.UpdateOneCollaborativeScene(
            _id = objectId!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateEnableLogoMutation.UpdateOneCollaborativeScene
    ) {
        // Only the name and value are written, and the braces come from the obj() wrapper at the
        // call site.
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    }
}
