/*
 * Wraps one GraphQL mutation that replaces the gdprs list of a collaborative scene found by its
 * id. In the same request it sets updatedAt on the project found by its partition string. Each of
 * the two top-level fields returns only _id. UpdateSceneGdprsMutationDataAdapter parses those
 * results into the two nullable fields of Data. UpdateSceneGdprsMutationVariablesAdapter receives
 * this instance and writes the four constructor values as variables. Equality covers all four
 * values.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateSceneGdprsMutationVariablesAdapter
import app.collab.adapters.UpdateSceneGdprsMutationDataAdapter
import app.collab.input.CollaborativeSceneTakeUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId
import java.util.Date

class UpdateSceneGdprsMutation(
        val projectPartition: String,
        val sceneId: BsonObjectId,
        val gdprs: List<CollaborativeSceneTakeUpdateInput>,
        val updatedAt: Date,
) : Mutation<UpdateSceneGdprsMutation.Data> {
    override fun id(): String = OPERATION_TITLE

    override fun document(): String = OPERATION_DESCRIPTION

    override fun adapter(): Adapter<Data> = UpdateSceneGdprsMutationDataAdapter.obj()

    override fun name(): String = OPERATION_NAME

    /**
     * Lists the two top-level mutation fields in the same order as the document text, without
     * their _id sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters) {
        // customScalarAdapters is handed on unchanged, since Apollo uses it to encode custom
        // scalars such as the ObjectId and DateTime variables.
        UpdateSceneGdprsMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSceneGdprsMutation) return false

        if (projectPartition != other.projectPartition) return false
        if (sceneId != other.sceneId) return false
        if (gdprs != other.gdprs) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Uses a 31-based fold in the same order as equals; field hashes 1, 2, 3 and 4 give ((1 * 31 +
     * 2) * 31 + 3) * 31 + 4 = 31810.
     */
    override fun hashCode(): Int {
        var result = projectPartition.hashCode()
        result = 31 * result + sceneId.hashCode()
        result = 31 * result + gdprs.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String =
            "UpdateSceneGDPRsMutation(projectPartition=$projectPartition, sceneId=$sceneId, gdprs=$gdprs, updatedAt=$updatedAt)"

    /**
     * Each field is nullable on its own, so a reply can report one update and null for the other.
     */
    data class Data(
            val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
            val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
    ) : Mutation.Data

    data class UpdateOneCollaborativeScene(
            val _id: BsonObjectId,
    )

    data class UpdateOneCollaborativeProject(
            val _id: BsonObjectId,
    )

    companion object {
        const val OPERATION_TITLE: String =
                "a8aa99e71557fb3448bb406a56aba5d794017de7dd9b01cac1278ef21a3d7470"

        /**
         * GraphQL runs top-level mutation fields one after another, so the scene's gdprs are set
         * before the project's updatedAt. $gdprs must be a non-null list of non-null items.
         */
        val OPERATION_DESCRIPTION: String
            get() =
                "mutation UpdateSceneGDPRs(\$projectPartition: String!, \$sceneId: ObjectId!, \$gdprs: [CollaborativeSceneTakeUpdateInput!]!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { gdprs: \$gdprs } ) { _id } updateOneCollaborativeProject(query: { _partition: \$projectPartition } , set: { updatedAt: \$updatedAt } ) { _id } }"

        const val OPERATION_NAME: String = "UpdateSceneGDPRs"
    }
}
