package app.collab.adapters

import app.collab.graphql.RemoveUserFromScenesMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object RemoveUserFromSceneAdapter : b_2<RemoveUserFromScenesMutation.Data> {
	override fun b(reader: f_2, customScalarAdapters: i_2): RemoveUserFromScenesMutation.Data {
		var removeUserFromScene: RemoveUserFromScenesMutation.RemoveUserFromScene? = null

		// Index 0 is "removeUserFromScene", its position in RESPONSE_NAMES; any other index ends
		// the loop.
		while (true) {
			when (reader.b1(RESPONSE_NAMES)) {
				0 -> removeUserFromScene = d_2.b(d_2.d(StatusAdapter2)).b(reader, customScalarAdapters)
				else -> break
			}
		}

		// No !! here: if the key never appears, removeUserFromScene stays null and Data is still
		// built.
		return RemoveUserFromScenesMutation.Data(
			removeUserFromScene = removeUserFromScene
		)
	}

	override fun a(writer: g_2, customScalarAdapters: i_2, value: RemoveUserFromScenesMutation.Data) {
		writer.q1("removeUserFromScene")
		d_2.b(d_2.d(StatusAdapter2)).a(writer, customScalarAdapters, value.removeUserFromScene)
	}

	private val RESPONSE_NAMES = listOf("removeUserFromScene")
}
