/*
 * Builds a single GraphQL request that inserts a collaborative scene and, in the same operation,
 * updates the project whose _partition equals partition by setting its updatedAt and scenes. The
 * four constructor properties are the operation variables: serializeVariables passes the whole
 * instance to InsertNewSceneMutationVariablesAdapter. InsertSceneUpdateProjectAdapter parses the
 * response into Data, which carries the _id of each affected record. Because this is a data class,
 * two mutations with equal variables compare equal.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.InsertSceneUpdateProjectAdapter
import app.collab.adapters.InsertNewSceneMutationVariablesAdapter
import app.collab.input.CollaborativeProjectScenesRelationInput
import app.collab.input.CollaborativeSceneInsertInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.mongodb.kbson.BsonObjectId
import java.util.Date

data class InsertNewSceneMutation(
    val partition: String,
    val newScene: CollaborativeSceneInsertInput,
    val projectScenes: CollaborativeProjectScenesRelationInput,
    val updatedAt: Date,
) : Mutation<InsertNewSceneMutation.Data> {
    override fun adapter(): Adapter<Data> =
      InsertSceneUpdateProjectAdapter.obj()

    override fun id(): String =
      "78ad353aa0b8123697b1baa4c2265de8d51477f2b8c9eaeca9bff16312392f23"
    override fun document(): String =
      queryText()


    override fun name(): String {
        return "InsertNewScene";
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("insertOneCollaborativeScene", ObjectType.Builder("InsertOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    data class InsertOneCollaborativeScene(
        val _id: BsonObjectId,
    )

    data class UpdateOneCollaborativeProject(
        val _id: BsonObjectId,
    )

    /**
     * Each root field is nullable on its own, so a result may hold the inserted scene's _id with
     * no project _id, or the reverse.
     */
    data class Data(
        val insertOneCollaborativeScene: InsertOneCollaborativeScene? ,
        val updateOneCollaborativeProject: UpdateOneCollaborativeProject? ,
    ) : Mutation.Data

    companion object {
        fun queryText(): String {
            // Each $ is a separate literal so Kotlin does not read $partition as a string
            // template. For example, "$"+"partition" yields the literal text $partition.
            return ("mutation InsertNewScene($"+"partition: String!, $"+"newScene: CollaborativeSceneInsertInput!, $"+"projectScenes: CollaborativeProjectScenesRelationInput!, $"+"updatedAt: DateTime!) { insertOneCollaborativeScene(data: $"+"newScene) { _id } updateOneCollaborativeProject(query: { _partition: $"+"partition } , set: { updatedAt: $"+"updatedAt scenes: $"+"projectScenes } ) { _id } }")
        }
    }

    override fun serializeVariables(
        writer : JsonWriter,
        customScalarAdapters : CustomScalarAdapters
    )  {
        // Inside run, this is the mutation itself, so the adapter reads all four of its
        // properties.
        return run { InsertNewSceneMutationVariablesAdapter.toJson(writer, customScalarAdapters, value = this) }
    }

}
