/*
 * Decodes and encodes the response data of DeleteOpenerCloserMutation as a JSON object with two
 * optional fields, a scene update and a project update. fromJson matches each key by its index in
 * RESPONSE_NAMES and reads the nested object with the scene or project adapter. toJson writes the
 * same two keys back in that order.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.DeleteOpenerCloserMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteOpenerCloserMutationDataAdapter : Adapter<DeleteOpenerCloserMutation.Data> {
    /**
     * fromJson depends on this order: index 0 is read as the scene field and index 1 as the
     * project field.
     */
    private val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteOpenerCloserMutation.Data {
        var updateOneCollaborativeScene: DeleteOpenerCloserMutation.UpdateOneCollaborativeScene? =
            null
        var updateOneCollaborativeProject: DeleteOpenerCloserMutation.UpdateOneCollaborativeProject? =
            null
        // The loop runs until selectName returns something other than 0 or 1, as at the end of the
        // object; a key that never appears leaves its field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateOneCollaborativeScene =
                    DeleteOpenerCloserMutationSceneAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                1 -> updateOneCollaborativeProject =
                    DeleteOpenerCloserMutationProjectAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteOpenerCloserMutation.Data(
            updateOneCollaborativeScene = updateOneCollaborativeScene,
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteOpenerCloserMutation.Data
    ) {
        // Both keys are written on every call. Because of nullable(), a null field goes out as a
        // JSON null rather than being left out.
        writer.name("updateOneCollaborativeScene")
        DeleteOpenerCloserMutationSceneAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.updateOneCollaborativeScene)
        writer.name("updateOneCollaborativeProject")
        DeleteOpenerCloserMutationProjectAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }
}
