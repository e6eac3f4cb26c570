/*
 * Builds a GraphQL mutation that, in one request, replaces a scene's takes, sets or unsets its
 * selected take, and stamps the owning project's updatedAt. The constructor values are written out
 * as variables by UpdateSceneTakesMutationVariablesAdapter. The response is read by
 * UpdateSceneTakesMutationDataAdapter into Data. document() returns the same text that the
 * companion builds.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateSceneTakesMutationVariablesAdapter
import app.collab.input.CollaborativeSceneTakeUpdateInput
import app.collab.adapters.UpdateSceneTakesMutationDataAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * selectedTake is an Apollo Optional, so an absent value can be left out of the variables instead
 * of being sent as null.
 */
data class UpdateSceneTakesMutation(
        val projectPartition: String,
        val sceneId: BsonObjectId,
        val takes: List<CollaborativeSceneTakeUpdateInput>,
        val selectedTake: Optional<CollaborativeSceneTakeUpdateInput?>,
        val removeSelectedTake: Boolean,
        val updatedAt: Date
) : Mutation<UpdateSceneTakesMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            UpdateSceneTakesMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UpdateSceneTakesMutationDataAdapter.obj()
    override fun name(): String = "UpdateSceneTakes"

    /**
     * Describes the two top-level fields under Mutation, in the same order as the operation text:
     * the scene update, then the project update.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()
    override fun id(): String = "9bb0c0a2734a149bbb9b503eaea57227f8d97a67bb56dfb4f852f83d5a1dcf55"
    override fun document(): String = getOperationText()

    data class UpdateOneCollaborativeScene(
            val _id: BsonObjectId
    )

    data class UpdateOneCollaborativeProject(
            val _id: BsonObjectId
    )

    /**
     * Each result carries only the _id selected in the operation text, and each is nullable, so
     * callers must check both.
     */
    data class Data(
            val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
            val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
    ) : Mutation.Data

    companion object {
        /**
         * ${'$'} emits a literal dollar sign and avoids Kotlin string interpolation. The scene is
         * matched by _id and the project by _partition, and removeSelectedTake feeds
         * selectedTake_unset.
         */
        fun getOperationText(): String =
                "mutation UpdateSceneTakes(${'$'}projectPartition: String!, ${'$'}sceneId: ObjectId!, ${'$'}takes: [CollaborativeSceneTakeUpdateInput!]!, ${'$'}selectedTake: CollaborativeSceneTakeUpdateInput, ${'$'}removeSelectedTake: Boolean!, ${'$'}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${'$'}sceneId } , set: { takes: ${'$'}takes selectedTake: ${'$'}selectedTake selectedTake_unset: ${'$'}removeSelectedTake } ) { _id } updateOneCollaborativeProject(query: { _partition: ${'$'}projectPartition } , set: { updatedAt: ${'$'}updatedAt } ) { _id } }"
    }

}
