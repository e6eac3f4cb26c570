/*
 * Describes a GraphQL mutation that calls removeSelfFromProject for one project, identified by its
 * partition value, and reads back a status string. LeaveProjectSerializer writes the single
 * variable in serializeVariables. LeaveProjectMutationDataAdapter parses the response into Data.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.LeaveProjectSerializer
import app.collab.adapters.LeaveProjectMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LeaveProjectMutation(
    val project_partition: String,
) : Mutation<LeaveProjectMutation.Data> {
    override fun adapter(): Adapter<Data> =
      LeaveProjectMutationDataAdapter.obj()

    override fun id(): String =
      "6140f496ecc5ce6e6ac828d505017142689d12826b22bee009159cfb90552e14"
    override fun document(): String =
      queryText()


    override fun name(): String {
        return "LeaveProject";
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("removeSelfFromProject", ObjectType.Builder("RemoveSelfFromProject").build()).build())).build()

    data class RemoveSelfFromProject(
        val status: String,
    )

    /**
     * removeSelfFromProject is nullable, so callers must check it before reading status.
     */
    data class Data(
        val removeSelfFromProject: RemoveSelfFromProject? ,
    ) : Mutation.Data

    companion object {
        fun queryText(): String {
            // The variable is declared as $project_partition and then passed to the input field
            // projectPartitionValue. The variables JSON must therefore use the key
            // project_partition, the declared variable name.
            return ("mutation LeaveProject($"+"project_partition: String!) { removeSelfFromProject(input: { projectPartitionValue: $"+"project_partition } ) { status } }")
        }
    }

    override fun serializeVariables(
        writer : JsonWriter,
        customScalarAdapters : CustomScalarAdapters
    )  {
        return run { LeaveProjectSerializer.toJson(writer, customScalarAdapters, value = this) }
    }

}
