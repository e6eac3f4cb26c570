/*
 * Converts the collaborativeProject object of GetLastUpdatedTimeQuery, which holds only an
 * optional updatedAt date, between JSON and its class.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.nullable
import app.collab.graphql.GetLastUpdatedTimeQuery
import app.graphql.ScalarAdapters
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdatedAtHolderAdapter : Adapter<GetLastUpdatedTimeQuery.CollaborativeProject> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLastUpdatedTimeQuery.CollaborativeProject {
		var updatedAt: Date? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// Unlike the id fields elsewhere, the date adapter is wrapped in nullable(), so a
				// JSON null gives a null date. A missing key also leaves the date null, since
				// there is no !! check.
				0 -> updatedAt = ScalarAdapters.dateAdapter.nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return GetLastUpdatedTimeQuery.CollaborativeProject(
			updatedAt = updatedAt
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLastUpdatedTimeQuery.CollaborativeProject) {
		writer.name("updatedAt")
		// A null date is written as a JSON null under updatedAt.
		ScalarAdapters.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
	}

	private val RESPONSE_NAMES = listOf("updatedAt")
}
