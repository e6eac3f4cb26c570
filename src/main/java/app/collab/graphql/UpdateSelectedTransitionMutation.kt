/*
 * Builds one GraphQL request that sets or clears a scene's transition and stamps its project's
 * updatedAt in the same call. The variables adapter writes the constructor values in
 * serializeVariables, and the data adapter decodes the reply into Data with one nullable entry per
 * updated record. rootField must stay in step with the two root fields in DOCUMENT.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.UpdateSelectedTransitionMutationVariablesAdapter
import app.collab.adapters.UpdateSelectedTransitionMutationDataAdapter
import app.collab.input.CollaborativeTransitionUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * partition picks the project to stamp. removeTransition is passed through unchanged as
 * transition_unset, so the caller controls whether the transition is cleared.
 */
data class UpdateSelectedTransitionMutation(
  val partition: String,
  val sceneId: BsonObjectId,
  val selectedTransition: Optional<CollaborativeTransitionUpdateInput?>,
  val removeTransition: Boolean,
  val updatedAt: Date,
  ) : Mutation<UpdateSelectedTransitionMutation.Data> {
  override fun id(): String = "dbd6450b26ad5f907b4d7e19b18d40e3e9832cd9fb3a138eb7a908223f5f9bce"

  override fun document(): String = DOCUMENT

  override fun name(): String = "UpdateSelectedTransition"

    /**
     * Declares the two root fields that DOCUMENT selects, in the same order.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    ) {
    UpdateSelectedTransitionMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateSelectedTransitionMutationDataAdapter.obj()

  /**
   * Both fields are nullable, so callers must handle either update returning nothing.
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
     * Rebuilt on each read, with ${"$"} producing a literal dollar sign. The set block writes _id
     * with the same sceneId used to find the scene, next to transition and transition_unset. The
     * project update then stamps updatedAt on the record whose _partition equals partition.
     */
    val DOCUMENT: String
      get() =
        "mutation UpdateSelectedTransition(${"$"}partition: String!, ${"$"}sceneId: ObjectId!, ${"$"}selectedTransition: CollaborativeTransitionUpdateInput, ${"$"}removeTransition: Boolean!, ${"$"}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${"$"}sceneId } , set: { _id: ${"$"}sceneId transition: ${"$"}selectedTransition transition_unset: ${"$"}removeTransition } ) { _id } updateOneCollaborativeProject(query: { _partition: ${"$"}partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"
  }
}
