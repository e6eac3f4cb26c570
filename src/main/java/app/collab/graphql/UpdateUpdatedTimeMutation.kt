/*
 * Sets updatedAt on the collaborativeProject whose _partition equals project_partition and returns
 * that project's _id. Both constructor values go out as the $project_partition and $updatedAt
 * variables through the variables adapter, and the reply is parsed into Data by its own data
 * adapter. The project update is the same as the second field of the delete-scene mutation, but
 * nothing is deleted here. The Data field is nullable, so the caller must handle a null result.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import app.collab.adapters.UpdateUpdatedTimeMutationVariablesAdapter
import app.collab.adapters.UpdateUpdatedTimeMutationDataAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

data class UpdateUpdatedTimeMutation(

    val project_partition: String,

    val updatedAt: Date
) : Mutation<UpdateUpdatedTimeMutation.Data> {

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = UpdateUpdatedTimeMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        UpdateUpdatedTimeMutationDataAdapter.obj()

    // Operation id
    override fun id(): String = "3a05f1f903c00f0ca27ee62569d68514717cb27e8135bf387efe1dd7be65a680"

    override fun document(): String = document

    override fun name(): String {
        return "UpdateUpdatedTime"
    }

    /**
     * Mirrors the single top-level field of the document, updateOneCollaborativeProject, under the
     * Mutation root type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    data class Data(val updateOneCollaborativeProject: UpdateOneCollaborativeProject?) :
        Mutation.Data

    data class UpdateOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * The ${"$"} templates emit literal dollar signs, and both variables are declared with a
         * trailing ! as required.
         */
        val document: String
            get() = """mutation UpdateUpdatedTime(${"$"}project_partition: String!, ${"$"}updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: ${"$"}project_partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"""

    }
}
