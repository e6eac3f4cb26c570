/*
 * Describes a GraphQL mutation that calls addUserToScenes with a project partition value, a list
 * of scene ids and a user id, and reads back a status string.
 * InviteUserToScenesMutationVariablesAdapter writes the constructor properties as variables in
 * serializeVariables. AddUserToScenesDataAdapter parses responses into Data.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.AddUserToScenesDataAdapter
import app.collab.adapters.InviteUserToScenesMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * sceneIds matches the declared [String!]! type, so neither the list nor its elements can be null,
 * but nothing here rejects an empty list.
 */
data class InviteUserToScenesMutation(
    val projectPartitionValue: String,
    val sceneIds: List<String>,
    val userId: String,
) : Mutation<InviteUserToScenesMutation.Data> {
    override fun adapter(): Adapter<Data> =
      AddUserToScenesDataAdapter.obj()

    override fun id(): String =
      "c4b5fec4e2d6e6ab853774ae9a4a512ed05bdf5b16e4f771e6636d32ba730252"
    override fun document(): String =
      queryText()


    override fun name(): String {
        return "InviteUserToScenes";
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("addUserToScenes", ObjectType.Builder("AddUserToScenes").build()).build())).build()

    data class AddUserToScenes(
        val status: String,
    )

    /**
     * addUserToScenes is nullable, so check it before reading status.
     */
    data class Data(
        val addUserToScenes: AddUserToScenes? ,
    ) : Mutation.Data

    companion object {
        fun queryText(): String {
            return ("mutation InviteUserToScenes($"+"projectPartitionValue: String!, $"+"sceneIds: [String!]!, $"+"userId: String!) { addUserToScenes(input: { projectPartitionValue: $"+"projectPartitionValue sceneIds: $"+"sceneIds userId: $"+"userId } ) { status } }")
        }
    }

    override fun serializeVariables(
        writer : JsonWriter,
        customScalarAdapters : CustomScalarAdapters
    )  {
        return run { InviteUserToScenesMutationVariablesAdapter.toJson(writer, customScalarAdapters, value = this) }
    }

}
