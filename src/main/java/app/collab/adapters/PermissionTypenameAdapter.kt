/*
 * Reads and writes the ProjectPermission object of the project query as two views of one JSON
 * object: its __typename and a fragment that ProjectPermissionsFragmentAdapter decodes. fromJson
 * makes two passes over the object, first for __typename and then, after rewind, for the fragment.
 * That only works on a reader that can rewind, which the data adapter in this package gets by
 * wrapping this adapter with obj(true).
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.scene3.ProjectPermissionsFragmentAdapter

/**
 * Reads ProjectPermission: the __typename field plus the fields
 * ProjectPermissionsFragmentAdapter reads from the same object.
 */
internal object PermissionTypenameAdapter : Adapter<GetProjectWithScenesAndPermissionsQuery.ProjectPermission> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: GetProjectWithScenesAndPermissionsQuery.ProjectPermission) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery.ProjectPermission {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    val projectPermissionsFragment = ProjectPermissionsFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws a NullPointerException when the object had no __typename, even though
    // the fragment read before it succeeded.
    return GetProjectWithScenesAndPermissionsQuery.ProjectPermission(
        __typename = __typename!!,
        projectPermissionsFragment = projectPermissionsFragment
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery.ProjectPermission) {
    // write puts __typename and the fragment's fields side by side in one object, with no nesting,
    // the same single object that fromJson reads twice.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ProjectPermissionsFragmentAdapter.toJson(writer, customScalarAdapters, value.projectPermissionsFragment)
  }
}
