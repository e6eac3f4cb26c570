/*
 * Writes the two partition strings of a GetProjectWithScenesAndPermissionsQuery as JSON fields and
 * cannot parse them back. toJson writes "project_partition" and then "permission_partition", each
 * as a plain string. Both go into the object the caller has already opened.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollaborativeProjectPartitionInputAdapter : Adapter<GetProjectWithScenesAndPermissionsQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery {
    // Reading this type from a response always throws IllegalStateException, so the adapter works
    // only in the writing direction.
    error("Input type used in output position")
  }


  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery) {
    writer.name("project_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)

    writer.name("permission_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.permission_partition)
  }
}
