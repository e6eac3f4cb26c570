/*
 * Describes a GraphQL mutation that replaces the audio mixer settings of the project matching
 * partition and sets its updatedAt in the same update. UpdateAudioMixerMutationVariablesAdapter
 * turns the constructor values into variables, the document travels as text, and
 * UpdateAudioMixerMutationDataAdapter turns the reply into Data holding the project's _id.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateAudioMixerMutationVariablesAdapter
import app.collab.adapters.UpdateAudioMixerMutationDataAdapter
import app.collab.input.CollaborativeAudioMixerUpdateInput
import java.util.Date
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * audioMixer is passed whole as one input-object variable; updatedAt is a Date that the variables
 * adapter encodes for the DateTime! type, with customScalarAdapters available for that.
 */
data class UpdateAudioMixerMutation (val partition: String, val audioMixer: CollaborativeAudioMixerUpdateInput, val updatedAt: Date): Mutation<UpdateAudioMixerMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateAudioMixerMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UpdateAudioMixerMutationDataAdapter.obj()

    // Operation identifier
    override fun id(): String = "3b7fc8d04dd158ee0922b49acd048146f87f14ead65bdf9859567918edec453f"
    override fun document(): String = UpdateAudioMixerMutation.document

    override fun name(): String = "UpdateAudioMixer"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    public companion object {
        public val document: String
            get() = "mutation UpdateAudioMixer(\$partition: String!, \$audioMixer: CollaborativeAudioMixerUpdateInput!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$partition } , set: { audiomixer: \$audioMixer updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Null when the reply carries no updated project; as a data class, Data compares by value, so
     * two replies with the same _id are equal.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Mutation.Data

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
