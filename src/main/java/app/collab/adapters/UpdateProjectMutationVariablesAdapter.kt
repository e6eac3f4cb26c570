/*
 * Serializes the variables of UpdateProjectMutation into an object the caller has already begun: a
 * partition string and a project input object written through
 * CollaborativeProjectInsertInputAdapter. fromJson always throws, so the adapter only writes.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.collab.graphql.UpdateProjectMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeProjectInsertInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UpdateProjectMutationVariablesAdapter : Adapter<UpdateProjectMutation> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateProjectMutation) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProjectMutation {
     throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both names are written on every call, partition first; project goes through obj() without
   * nullable(), so its value is written as a nested object.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProjectMutation) {
    writer.name("partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.partition)
    writer.name("project")
    // project goes through withNullability around CollaborativeProjectInsertInputAdapter, while partition is a plain
    // string.
    CollaborativeProjectInsertInputAdapter.obj().toJson(writer, customScalarAdapters, value.project)
  }
}
