/*
 * Converts one scene's permission entry to and from JSON, and ProjectPermissionsFragmentAdapter
 * uses it for each element of scenesPermissions. Keys may arrive in any order when reading, and
 * writing always emits invitedUsers, sceneId and users in that order.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectPermissionsFragment.ScenesPermission, one field per response name. */
object ScenesPermissionAdapter : Adapter<ProjectPermissionsFragment.ScenesPermission> {
  /**
   * Index 0 is invitedUsers, 1 is sceneId and 2 is users, matching the branches below.
   */
  private val RESPONSE_NAMES = listOf("invitedUsers", "sceneId", "users")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectPermissionsFragment.ScenesPermission {
    var invitedUsers: List<String>? = null
    var sceneId: String? = null
    var users: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> invitedUsers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        1 -> sceneId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> users = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only sceneId is required, so {"users":["a"]} makes the assertion throw, whereas
    // {"sceneId":"s"} yields null for both user lists.
    return ProjectPermissionsFragment.ScenesPermission(invitedUsers = invitedUsers, sceneId = sceneId!!, users = users)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectPermissionsFragment.ScenesPermission) {
    writer.name("invitedUsers")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.invitedUsers)
    writer.name("sceneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sceneId)
    writer.name("users")
    // Null lists are written as JSON null, which keeps all three keys in the output.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.users)
  }
}
