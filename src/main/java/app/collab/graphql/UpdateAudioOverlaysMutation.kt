/*
 * Describes a GraphQL mutation that overwrites the audio overlay list of the project matching
 * partition and refreshes its updatedAt. UpdateAudioOverlaysMutationVariablesAdapter writes the
 * three constructor values as variables, and UpdateAudioOverlaysMutationDataAdapter reads the
 * reply into Data with the project's _id.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateAudioOverlaysMutationVariablesAdapter
import app.collab.adapters.UpdateAudioOverlaysMutationDataAdapter
import app.collab.input.CollaborativeAudioClipUpdateInput
import java.util.Date
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * audioOverlays is sent as the full list, not a change set: the set clause assigns it in one step,
 * so an empty list leaves the project with no overlays.
 */
data class UpdateAudioOverlaysMutation (val partition: String, val audioOverlays: List<CollaborativeAudioClipUpdateInput>, val updatedAt: Date): Mutation<UpdateAudioOverlaysMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateAudioOverlaysMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UpdateAudioOverlaysMutationDataAdapter.obj()

    // Operation identifier
    override fun id(): String = "4cc65bfa175f2bccbe94356602c52a6b77b6a6cb5bd5be33d858ddb0c7fea3f7"
    override fun document(): String = UpdateAudioOverlaysMutation.document

    override fun name(): String = "UpdateAudioOverlays"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    public companion object {
        // [CollaborativeAudioClipUpdateInput!]! requires both the list and each element to be
        // non-null, which matches the non-nullable Kotlin List and element types in the
        // constructor.
        public val document: String
            get() = "mutation UpdateAudioOverlays(\$partition: String!, \$audioOverlays: [CollaborativeAudioClipUpdateInput!]!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$partition } , set: { audioOverlays: \$audioOverlays updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Nullable, so a reply in which no project was updated decodes to null here rather than
     * failing; callers must check before reading _id.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Mutation.Data

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
