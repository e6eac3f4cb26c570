/*
 * Builds one GraphQL request that sets or clears a scene's virtual background and stamps its
 * project's updatedAt in the same call. Constructor values become the variables, which
 * serializeVariables writes through the variables adapter. adapter() turns the reply into Data,
 * whose two nullable fields echo the _id of each updated record. rootField has to list the same
 * two root fields as DOCUMENT.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.UpdateSceneVirtualBackgroundMutationDataAdapter
import app.collab.adapters.UpdateSceneVirtualBackgroundMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import app.collab.input.CompanyVirtualBackgroundUpdateInput
import org.mongodb.kbson.BsonObjectId

/**
 * sceneId picks the scene and projectPartition picks the project. removeVirtualBackground is sent
 * straight through as virtualBackground_unset, so the caller decides whether the field is cleared.
 */
data class UpdateSceneVirtualBackgroundMutation(
  val projectPartition: String,
  val sceneId: BsonObjectId,
  val virtualBackground: Optional<CompanyVirtualBackgroundUpdateInput?>,
  val removeVirtualBackground: Boolean,
  val updatedAt: Date,
  ) : Mutation<UpdateSceneVirtualBackgroundMutation.Data> {
  override fun id(): String = "57e60acaea2c8de0d25a724f2fa2fced8a67b72f2fc5b47221fe26385e8a6bcf"

  override fun document(): String = DOCUMENT

  override fun name(): String = "UpdateSceneVirtualBackground"

    /**
     * Same two root fields, in the same order, as the selection set in DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    ) {
    UpdateSceneVirtualBackgroundMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateSceneVirtualBackgroundMutationDataAdapter.obj()

  /**
   * Each field may be null, so callers should check both before using the returned _id.
   */
  data class Data(
    val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
    val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
    ) : Mutation.Data

  data class UpdateOneCollaborativeScene(
    val _id: BsonObjectId,
    )

  data class UpdateOneCollaborativeProject(
    val _id: BsonObjectId,
    )

  companion object {
    /**
     * Recomputed on every read, with each ${"$"} producing a literal dollar sign. The new
     * virtualBackground and its unset flag sit in the same set block, so both values reach the
     * server together in one update. The project is matched by _partition and only its updatedAt
     * changes.
     */
    val DOCUMENT: String
      get() =
        "mutation UpdateSceneVirtualBackground(${"$"}projectPartition: String!, ${"$"}sceneId: ObjectId!, ${"$"}virtualBackground: CompanyVirtualBackgroundUpdateInput, ${"$"}removeVirtualBackground: Boolean!, ${"$"}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${"$"}sceneId } , set: { virtualBackground: ${"$"}virtualBackground virtualBackground_unset: ${"$"}removeVirtualBackground } ) { _id } updateOneCollaborativeProject(query: { _partition: ${"$"}projectPartition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"
  }
}
