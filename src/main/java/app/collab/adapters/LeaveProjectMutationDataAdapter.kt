/*
 * Reads and writes the response data of LeaveProjectMutation, whose only field is the optional
 * removeSelfFromProject object. ProjectStatusAdapter handles that object's contents, wrapped in
 * obj() for the object's braces and in nullable() so that a JSON null yields null.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import app.collab.graphql.LeaveProjectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeaveProjectMutationDataAdapter : Adapter<LeaveProjectMutation.Data> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveProjectMutation.Data {
		var removeSelfFromProject: LeaveProjectMutation.RemoveSelfFromProject? = null

		while (true) {
			// Index 0 is the only key sought; any other result stops the loop, and a missing key
			// leaves the field null.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> removeSelfFromProject = ProjectStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return LeaveProjectMutation.Data(
			removeSelfFromProject = removeSelfFromProject
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveProjectMutation.Data) {
		writer.name("removeSelfFromProject")
		ProjectStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.removeSelfFromProject)
	}

	private val RESPONSE_NAMES = listOf("removeSelfFromProject")
}
