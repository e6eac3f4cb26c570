package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.scene3.ProjectFragmentAdapter

/**
 * Reads CollaborativeProject: the __typename field plus the fields ProjectFragmentAdapter reads from
 * the same JSON object.
 */
internal object TypenameFragmentAdapter : Adapter<GetProjectWithScenesAndPermissionsQuery.CollaborativeProject> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: GetProjectWithScenesAndPermissionsQuery.CollaborativeProject) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery.CollaborativeProject {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    // This must come after the rewind, so ProjectFragmentAdapter starts at the beginning of the object and
    // not where the __typename loop stopped.
    val projectFragment = ProjectFragmentAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no __typename, __typename!! throws NullPointerException.
    return GetProjectWithScenesAndPermissionsQuery.CollaborativeProject(
        __typename = __typename!!,
        projectFragment = projectFragment
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery.CollaborativeProject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields get no name of their own, so they are written into the same object beside
    // __typename.
    ProjectFragmentAdapter.toJson(writer, customScalarAdapters, value.projectFragment)
  }
}
