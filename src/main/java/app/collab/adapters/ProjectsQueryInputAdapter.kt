/*
 * Writes the variables of GetProjectsAndPermissionsQuery as JSON fields inside an object the
 * caller has already opened; reading them back is not supported.
 */
package app.collab.adapters

import app.collab.graphql.GetProjectsAndPermissionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ProjectsQueryInputAdapter : Adapter<GetProjectsAndPermissionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetProjectsAndPermissionsQuery {
    // This adapter only serialises variables, so any attempt to parse one throws
    // IllegalStateException.
    error("Input type used in output position")
  }

  /**
   * A variable is written only when it is Optional.Present. An Absent one leaves its name out
   * entirely, while Present(null) writes an explicit JSON null. For example, project_partitions =
   * Present(listOf("a")) with the other two Absent yields only "project_partitions": ["a"].
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetProjectsAndPermissionsQuery,
  ) {
    if(value.project_partitions is Optional.Present<*>) {
      writer.name("project_partitions")
      // getOrThrow cannot throw here, because the is-check above has just shown the value is
      // Present.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.project_partitions.getOrThrow())
    }
    if(value.permission_partitions is Optional.Present<*>) {
      writer.name("permission_partitions")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.permission_partitions.getOrThrow())
    }
    if(value.limit is Optional.Present<*>) {
      writer.name("limit")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit.getOrThrow())
    }
  }
}
