/*
 * Converts the UpdateSceneTakesMutation response, which reports both the updated scene and the
 * updated project, between JSON and Data. Each field is nullable, and its object is handled by
 * CollaborativeSceneIdAdapter or CollaborativeProjectIdAdapter inside obj() and nullable().
 * Reading dispatches on the index selectName returns, so the two keys may arrive in either order.
 * Writing always emits both keys, scene first.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.UpdateSceneTakesMutation
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneTakesMutationDataAdapter : Adapter<UpdateSceneTakesMutation.Data> {
  /**
   * Each name's position here is the index that fromJson's when branches on, so reordering this
   * list means reordering the branches too.
   */
  val RESPONSE_NAMES = listOf("updateOneCollaborativeScene", "updateOneCollaborativeProject")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.Data) : Unit = write(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneTakesMutation.Data {
    var `updateOneCollaborativeScene`: UpdateSceneTakesMutation.UpdateOneCollaborativeScene? = null
    var `updateOneCollaborativeProject`: UpdateSceneTakesMutation.UpdateOneCollaborativeProject? = null
    // The loop runs until selectName returns a value other than 0 or 1. Each match assigns its own
    // variable, so a response carrying only one of the keys leaves the other null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `updateOneCollaborativeScene` = CollaborativeSceneIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> `updateOneCollaborativeProject` = CollaborativeProjectIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are passed through without !!, so missing or null objects produce null fields
    // rather than an exception.
    return UpdateSceneTakesMutation.Data(
      `updateOneCollaborativeScene` = `updateOneCollaborativeScene`,
      `updateOneCollaborativeProject` = `updateOneCollaborativeProject`
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneTakesMutation.Data) {
    writer.name("updateOneCollaborativeScene")
    CollaborativeSceneIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`updateOneCollaborativeScene`)
    writer.name("updateOneCollaborativeProject")
    CollaborativeProjectIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`updateOneCollaborativeProject`)
  }
}
