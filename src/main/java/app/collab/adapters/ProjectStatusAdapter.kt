package app.collab.adapters

import app.collab.graphql.LeaveProjectMutation
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object ProjectStatusAdapter : b_2<LeaveProjectMutation.RemoveSelfFromProject> {
	override fun b(reader: f_2, customScalarAdapters: i_2): LeaveProjectMutation.RemoveSelfFromProject {
		var status: String? = null

		// Index 0 is "status", its position in RESPONSE_NAMES; any other index ends the loop.
		while (true) {
			when (reader.b1(RESPONSE_NAMES)) {
				0 -> status = d_2.a.b(reader, customScalarAdapters)
				else -> break
			}
		}

		// status!! throws NullPointerException when no status was read, so the object cannot exist
		// without one.
		return LeaveProjectMutation.RemoveSelfFromProject(
			status = status!!
		)
	}

	override fun a(writer: g_2, customScalarAdapters: i_2, value: LeaveProjectMutation.RemoveSelfFromProject) {
		writer.q1("status")
		d_2.a.a(writer, customScalarAdapters, value.status)
	}

	private val RESPONSE_NAMES = listOf("status")
}
