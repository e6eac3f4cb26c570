/*
 * Wraps a GraphQL mutation for the Apollo client that picks a collaborative project by its
 * partition string, passes a project input as its data and asks back only its _id. The client
 * takes the text from document(), writes the two constructor values as variables through
 * serializeVariables, and parses the reply into Data with adapter(). equals and hashCode use both
 * values.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateProjectMutationVariablesAdapter
import app.collab.adapters.UpsertCollaborativeProjectDataAdapter
import app.collab.input.CollaborativeProjectInsertInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId

class UpdateProjectMutation(
        val partition: String,
        val project: CollaborativeProjectInsertInput,
) : Mutation<UpdateProjectMutation.Data> {
    override fun id(): String = OPERATION_TITLE

    override fun document(): String = OPERATION_DESCRIPTION

    /**
     * The reply is parsed by UpsertCollaborativeProjectDataAdapter wrapped with obj(); it must
     * build a Data holding the single nullable field below.
     */
    override fun adapter(): Adapter<Data> = UpsertCollaborativeProjectDataAdapter.obj()

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("upsertOneCollaborativeProject", ObjectType.Builder("UpsertOneCollaborativeProject").build()).build())).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters) {
        UpdateProjectMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateProjectMutation) return false

        if (partition != other.partition) return false
        if (project != other.project) return false

        return true
    }

    /**
     * Folds the hashes in the same order that equals compares them; a partition hash of 2 and a
     * project hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = partition.hashCode()
        result = 31 * result + project.hashCode()
        return result
    }

    override fun toString(): String = "UpdateProjectMutation(partition=$partition, project=$project)"

    /**
     * The field is nullable, so a reply carrying null for upsertOneCollaborativeProject still
     * yields a Data.
     */
    data class Data(
            val upsertOneCollaborativeProject: UpsertOneCollaborativeProject?,
    ) : Mutation.Data

    data class UpsertOneCollaborativeProject(
            val _id: BsonObjectId,
    )

    companion object {
        const val OPERATION_TITLE: String =
                "c2b544ada205bcee5e83ba8678d82260ac064de2027a6e937b9de3bfbd6f4783"

        /**
         * The getter rebuilds the text on each read. The escaped dollar signs keep $partition and
         * $project as GraphQL variables instead of Kotlin string templates.
         */
        val OPERATION_DESCRIPTION: String
            get() =
                "mutation updateProject(\$partition: String!, \$project: CollaborativeProjectInsertInput!) { upsertOneCollaborativeProject(query: { _partition: \$partition } , data: \$project) { _id } }"

        const val OPERATION_NAME: String = "updateProject"
    }
}
