/*
 * Converts the removeSelfFromProject object of LeaveProjectMutation, which holds a single status
 * string, between JSON and its class. LeaveProjectMutationDataAdapter calls it for that nested
 * object.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.LeaveProjectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProjectStatusAdapter : Adapter<LeaveProjectMutation.RemoveSelfFromProject> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveProjectMutation.RemoveSelfFromProject {
		var status: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// StringAdapter reads a plain string; if there are two status keys, the later
				// value wins.
				0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// status is required: if the key never appears, the !! throws NullPointerException.
		return LeaveProjectMutation.RemoveSelfFromProject(
			status = status!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveProjectMutation.RemoveSelfFromProject) {
		writer.name("status")
		StringAdapter.toJson(writer, customScalarAdapters, value.status)
	}

	private val RESPONSE_NAMES = listOf("status")
}
