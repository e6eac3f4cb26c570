/*
 * Builds one GraphQL request, for the Apollo runtime, that clears a scene's takes and stamps its
 * project's updatedAt in the same call. The constructor values are the request variables:
 * serializeVariables hands them to the variables adapter, and adapter() decodes the reply into
 * Data. rootField mirrors the two top-level fields named in DOCUMENT, so the two must be changed
 * together.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.DeleteOpenerCloserMutationVariablesAdapter
import app.collab.adapters.DeleteOpenerCloserMutationDataAdapter
import app.collab.input.CollaborativeSceneTakeUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * sceneId picks the scene to change, and partition picks the project whose _partition gets the new
 * updatedAt.
 */
data class DeleteOpenerCloserMutation(
  val partition: String,
  val sceneId: BsonObjectId,
  val selectedTake: Optional<CollaborativeSceneTakeUpdateInput?>,
  val updatedAt: Date,
  ) : Mutation<DeleteOpenerCloserMutation.Data> {
  /**
   * Fixed id string for this operation, returned unchanged on every call.
   */
  override fun id(): String = "4a3f6970c1f04fd60fa3e387d2555ba4a7f220c8746947fbe00d98ea877995eb"

  override fun document(): String = DOCUMENT

  override fun name(): String = "DeleteOpenerCloser"

    /**
     * Lists the same two root fields, in the same order, as the selection set in DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    ) {
    DeleteOpenerCloserMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteOpenerCloserMutationDataAdapter.obj()

  /**
   * Both fields are nullable, so callers must check each one before reading its _id.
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
     * The getter rebuilds the text on every read, and each ${"$"} yields a literal dollar sign for
     * a GraphQL variable. Whatever selectedTake holds, takes is always set to an empty list and
     * selectedTake_unset is always sent as true.
     */
    val DOCUMENT: String
      get() =
        "mutation DeleteOpenerCloser(${"$"}partition: String!, ${"$"}sceneId: ObjectId!, ${"$"}selectedTake: CollaborativeSceneTakeUpdateInput, ${"$"}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${"$"}sceneId } , set: { takes: [] selectedTake: ${"$"}selectedTake selectedTake_unset: true } ) { _id } updateOneCollaborativeProject(query: { _partition: ${"$"}partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"
  }
}
