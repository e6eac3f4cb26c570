package app.collab.adapters

import app.collab.graphql.GetLastUpdatedTimeQuery
import app.collab.model.ScalarAdapters
import java.util.Date
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object UpdatedAtHolderAdapter : b_2<GetLastUpdatedTimeQuery.CollaborativeProject2> {
	override fun b(reader: f_2, customScalarAdapters: i_2): GetLastUpdatedTimeQuery.CollaborativeProject2 {
		var updatedAt: Date? = null

		while (true) {
			when (reader.b1(RESPONSE_NAMES)) {
				// Index 0 is "updatedAt"; any other index ends the loop.
				0 -> updatedAt = d_2.b(ScalarAdapters.dateAdapter).b(reader, customScalarAdapters)
				else -> break
			}
		}

		// updatedAt has no !!, so a missing or null value yields updatedAt = null instead of an
		// exception.
		return GetLastUpdatedTimeQuery.CollaborativeProject2(
			updatedAt = updatedAt
		)
	}

	override fun a(writer: g_2, customScalarAdapters: i_2, value: GetLastUpdatedTimeQuery.CollaborativeProject2) {
		writer.q1("updatedAt")
		d_2.b(ScalarAdapters.dateAdapter).a(writer, customScalarAdapters, value.updatedAt)
	}

	private val RESPONSE_NAMES = listOf("updatedAt")
}
