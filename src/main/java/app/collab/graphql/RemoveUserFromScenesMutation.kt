/*
 * Describes a GraphQL mutation that calls removeUserFromScene to take one user off one scene
 * within a project, and reads back a status string. The operation name is plural, but it sends a
 * single sceneId rather than a list. RemoveUserFromScenesMutationVariablesAdapter writes the three
 * constructor properties as variables. RemoveUserFromScenesMutationDataAdapter parses the response
 * into Data.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.RemoveUserFromScenesMutationVariablesAdapter
import app.collab.adapters.RemoveUserFromScenesMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RemoveUserFromScenesMutation(
    val projectPartitionValue: String,
    val sceneId: String,
    val userId: String,
) : Mutation<RemoveUserFromScenesMutation.Data> {
    override fun adapter(): Adapter<Data> =
      RemoveUserFromScenesMutationDataAdapter.obj()

    override fun id(): String =
      "6101c30ee0b41df1e0f6a77517992bd7cfc38a1dc4f357392d74cb531c157918"
    override fun document(): String =
      queryText()


    override fun name(): String {
        return "RemoveUserFromScenes";
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("removeUserFromScene", ObjectType.Builder("RemoveUserFromScene").build()).build())).build()

    data class RemoveUserFromScene(
        val status: String,
    )

    data class Data(
        val removeUserFromScene: RemoveUserFromScene? ,
    ) : Mutation.Data

    companion object {
        fun queryText(): String {
            // The three variables are gathered into one inline input object whose field names
            // match the variable names. Each $ is concatenated separately so Kotlin does not treat
            // it as a template.
            return ("mutation RemoveUserFromScenes($"+"projectPartitionValue: String!, $"+"sceneId: String!, $"+"userId: String!) { removeUserFromScene(input: { projectPartitionValue: $"+"projectPartitionValue sceneId: $"+"sceneId userId: $"+"userId } ) { status } }")
        }
    }

    override fun serializeVariables(
        writer : JsonWriter,
        customScalarAdapters : CustomScalarAdapters
    )  {
        // Inside run, this is the mutation, so all three properties reach the adapter.
        return run { RemoveUserFromScenesMutationVariablesAdapter.toJson(writer, customScalarAdapters, value = this) }
    }

}
