/*
 * Serializes the variables of UpdateSceneVirtualBackgroundMutation into an object the caller has
 * begun: the partition string, the scene id, an optional virtual background input, a removal flag
 * and an update date. Only the virtual background can be left out; every other name is written on
 * every call. fromJson always throws, so the adapter only writes.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.graphql.UpdateSceneVirtualBackgroundMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import app.graphql.adapter.CompanyVirtualBackgroundUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UpdateSceneVirtualBackgroundMutationVariablesAdapter : Adapter<UpdateSceneVirtualBackgroundMutation> {
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, t: UpdateSceneVirtualBackgroundMutation) {
    write(writer, customScalarAdapters, t)
  }


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneVirtualBackgroundMutation {
     throw IllegalStateException("Input type used in output position")
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneVirtualBackgroundMutation) {
    writer.name("projectPartition")
    StringAdapter.toJson(writer, customScalarAdapters, value.projectPartition)
    writer.name("sceneId")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
    // Only written when a value was given
    if (value.virtualBackground is Optional.Present<*>) {
      // An absent Optional skips the name entirely, while Optional.Present(null) writes
      // "virtualBackground": null through nullable(); a present input is written as an object by
      // CompanyVirtualBackgroundUpdateInputAdapter.
      writer.name("virtualBackground")
      CompanyVirtualBackgroundUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.virtualBackground.getOrNull())
    }
    // removeVirtualBackground is written whatever virtualBackground holds; nothing here checks the
    // two against each other.
    writer.name("removeVirtualBackground")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.removeVirtualBackground)
    writer.name("updatedAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
