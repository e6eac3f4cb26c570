/*
 * Converts the response data of GetUserProjectsQuery between JSON and its Data object. The single
 * userPrivateRealm field is handed to PartitionProjectsAdapter, wrapped in obj() and nullable(),
 * so the nested value is read or written as a JSON object and a JSON null becomes a Kotlin null.
 */
package app.collab.adapters

import app.collab.graphql.GetUserProjectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetUserProjectsQueryDataAdapter : Adapter<GetUserProjectsQuery.Data> {
  private val FIELD_NAMES = listOf<String>(
    "userPrivateRealm"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserProjectsQuery.Data {
    var userPrivateRealm: GetUserProjectsQuery.UserPrivateRealm? = null
    // Reading stops at the first selectName result that is not index 0. If userPrivateRealm never
    // appears, the returned Data holds null.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> userPrivateRealm = PartitionProjectsAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetUserProjectsQuery.Data(
      userPrivateRealm = userPrivateRealm
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetUserProjectsQuery.Data,
  ) {
    // The name is always written, even for a null value, which gives "userPrivateRealm": null.
    writer.name("userPrivateRealm")
    PartitionProjectsAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.userPrivateRealm)
  }
}
