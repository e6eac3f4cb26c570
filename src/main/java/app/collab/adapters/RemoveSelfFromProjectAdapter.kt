package app.collab.adapters

import app.collab.graphql.LeaveProjectMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object RemoveSelfFromProjectAdapter : b_2<LeaveProjectMutation.Data> {
	override fun b(reader: f_2, customScalarAdapters: i_2): LeaveProjectMutation.Data {
		var removeSelfFromProject: LeaveProjectMutation.RemoveSelfFromProject? = null

		// Index 0 is "removeSelfFromProject", its position in RESPONSE_NAMES; any other index ends
		// the loop.
		while (true) {
			when (reader.b1(RESPONSE_NAMES)) {
				0 -> removeSelfFromProject = d_2.b(d_2.d(ProjectStatusAdapter)).b(reader, customScalarAdapters)
				else -> break
			}
		}

		// There is no !! here: if the key never appears, removeSelfFromProject stays null and Data
		// is still built.
		return LeaveProjectMutation.Data(
			removeSelfFromProject = removeSelfFromProject
		)
	}

	override fun a(writer: g_2, customScalarAdapters: i_2, value: LeaveProjectMutation.Data) {
		writer.q1("removeSelfFromProject")
		d_2.b(d_2.d(ProjectStatusAdapter)).a(writer, customScalarAdapters, value.removeSelfFromProject)
	}

	private val RESPONSE_NAMES = listOf("removeSelfFromProject")
}
