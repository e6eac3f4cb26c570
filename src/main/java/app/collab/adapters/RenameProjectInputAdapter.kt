/*
 * Serializes the variables of RenameProjectMutation as three named JSON values: project_partition
 * and new_name as strings, and updatedAt through ScalarAdapters.dateAdapter. It works in one
 * direction only, since fromJson always throws.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.RenameProjectMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object RenameProjectInputAdapter : Adapter<RenameProjectMutation> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: RenameProjectMutation) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameProjectMutation {
     throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only names and values, so the caller must already have begun a JSON object; all three
   * fields are written every time, in this order.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameProjectMutation) {
    writer.name("project_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value.project_partition)
    writer.name("new_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.new_name)
    writer.name("updatedAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
