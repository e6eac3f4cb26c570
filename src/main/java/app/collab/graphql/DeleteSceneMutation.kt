/*
 * Deletes one collaborative scene by its id and, in the same request, sets a new updatedAt on the
 * project whose partition is given. The three constructor values go out as the GraphQL variables
 * through the variables adapter, and the companion's document supplies the operation text. The
 * shared data adapter parses the reply into Data, whose two nullable fields carry the _id of the
 * deleted scene and of the updated project. Under the GraphQL rules for mutations, the two
 * top-level fields run one after the other in the order written, so the delete runs before the
 * timestamp update.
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
import app.collab.adapters.DeleteSceneOrUpdateProjectDataAdapter
import app.collab.adapters.DeleteSceneMutationVariablesAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

data class DeleteSceneMutation(
    val sceneId: BsonObjectId,
    val partition: String,
    val updatedAt: Date
) : Mutation<DeleteSceneMutation.Data> {

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = DeleteSceneMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        DeleteSceneOrUpdateProjectDataAdapter.obj()

    // Operation id
    override fun id(): String = "c848f71edb93f9c237eb7a1e495b3d868909dcba991d2f3f9922600733c57e73"

    /**
     * Returns the companion's text, which its getter rebuilds on each call.
     */
    override fun document(): String = document

    override fun name(): String {
        return "DeleteScene"
    }

    /**
     * Lists the same two top-level fields, in the same order, that the document selects, so edits
     * to the mutation text need matching edits here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("deleteOneCollaborativeScene", ObjectType.Builder("DeleteOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    data class Data(
        val deleteOneCollaborativeScene: DeleteOneCollaborativeScene?,
        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
    ) :
        Mutation.Data

    data class DeleteOneCollaborativeScene(val _id: BsonObjectId)

    data class UpdateOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * Each ${"$"} template puts a literal dollar sign into the raw string, since raw strings
         * take no backslash escapes; the result holds the variables $sceneId, $partition and
         * $updatedAt.
         */
        val document: String
            get() = """mutation DeleteScene(${"$"}sceneId: ObjectId!, ${"$"}partition: String!, ${"$"}updatedAt: DateTime!) { deleteOneCollaborativeScene(query: { _id: ${"$"}sceneId } ) { _id } updateOneCollaborativeProject(query: { _partition: ${"$"}partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"""

    }
}
