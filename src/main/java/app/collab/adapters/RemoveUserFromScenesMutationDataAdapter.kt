/*
 * Reads and writes RemoveUserFromScenesMutation.Data and hands its one field to
 * RemoveUserFromScenesMutationStatusAdapter, wrapped in obj and nullable. fromJson matches keys
 * against RESPONSE_NAMES, and toJson writes that same key, so the output has the shape fromJson
 * reads.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.RemoveUserFromScenesMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveUserFromScenesMutationDataAdapter : Adapter<RemoveUserFromScenesMutation.Data> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromScenesMutation.Data {
		var removeUserFromScene: RemoveUserFromScenesMutation.RemoveUserFromScene? = null

		// Index 0 is "removeUserFromScene", its position in RESPONSE_NAMES; any other index ends
		// the loop.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// A JSON null gives null through the nullable wrapper. An object goes to the
				// status adapter, which requires its status key.
				0 -> removeUserFromScene = RemoveUserFromScenesMutationStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// No !! here: if the key never appears, removeUserFromScene stays null and Data is still
		// built.
		return RemoveUserFromScenesMutation.Data(
			removeUserFromScene = removeUserFromScene
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromScenesMutation.Data) {
		// The key is written even when the field is null, and the nullable wrapper then writes
		// JSON null.
		writer.name("removeUserFromScene")
		RemoveUserFromScenesMutationStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.removeUserFromScene)
	}

	private val RESPONSE_NAMES = listOf("removeUserFromScene")
}
