/*
 * Converts ProjectPermissionsFragment to and from JSON. Each element of the nested
 * scenesPermissions list is handed to ScenesPermissionAdapter, wrapped as an object and then as a
 * nullable list. Reading accepts keys in any order, and writing emits all six keys in the declared
 * order.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectPermissionsFragment, one field per response name. */
object ProjectPermissionsFragmentAdapter : Adapter<ProjectPermissionsFragment> {
  /**
   * The list order fixes the selectName indices used in fromJson, so "ownerId" yields 3.
   * Reordering the list without changing the when branches would assign values to the wrong
   * fields.
   */
  private val RESPONSE_NAMES = listOf("_id", "_partition", "adminGroup", "ownerId", "scenesPermissions", "usersOnProject")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectPermissionsFragment {
    var _id: BsonObjectId? = null
    var _partition: String? = null
    var adminGroup: List<String>? = null
    var ownerId: String? = null
    var scenesPermissions: List<ProjectPermissionsFragment.ScenesPermission>? = null
    var usersOnProject: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        1 -> _partition = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> adminGroup = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        3 -> ownerId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is read as a JSON object by ScenesPermissionAdapter, and a JSON null
        // for the whole list gives null rather than an empty list.
        4 -> scenesPermissions = ScenesPermissionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        5 -> usersOnProject = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // _id, _partition and ownerId must have appeared, or the non-null assertions throw; the three
    // list fields may be absent and stay null.
    return ProjectPermissionsFragment(_id = _id!!, _partition = _partition!!, adminGroup = adminGroup, ownerId = ownerId!!, scenesPermissions = scenesPermissions, usersOnProject = usersOnProject)
  }

  /**
   * No beginObject or endObject is issued here, so the caller must open the object before this
   * runs.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectPermissionsFragment) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    writer.name("_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value._partition)
    writer.name("adminGroup")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.adminGroup)
    writer.name("ownerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerId)
    writer.name("scenesPermissions")
    ScenesPermissionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.scenesPermissions)
    writer.name("usersOnProject")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.usersOnProject)
  }
}
