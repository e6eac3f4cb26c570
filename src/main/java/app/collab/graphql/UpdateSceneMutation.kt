/*
 * Wraps one GraphQL mutation that applies a scene update input to a collaborative scene found by
 * its id. In the same request it sets updatedAt on the project found by its partition string.
 * UpdateSceneMutationVariablesAdapter writes the four constructor values as variables.
 * UpdateSceneAndProjectAdapter turns the reply's two _id results into Data. equals and hashCode
 * cover all four values.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateSceneMutationVariablesAdapter
import app.collab.adapters.UpdateSceneAndProjectAdapter
import app.collab.input.CollaborativeSceneUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * scene is passed as the whole set argument, so the fields it carries decide what changes on the
 * scene. updatedAt reaches only the project.
 */
class UpdateSceneMutation(
        val projectPartition: String,
        val sceneId: BsonObjectId,
        val scene: CollaborativeSceneUpdateInput,
        val updatedAt: Date,
) : Mutation<UpdateSceneMutation.Data> {
    override fun id(): String = OPERATION_TITLE

    override fun document(): String = OPERATION_DESCRIPTION

    /**
     * The reply is parsed by UpdateSceneAndProjectAdapter wrapped with obj(); it must fill both
     * nullable fields of Data.
     */
    override fun adapter(): Adapter<Data> = UpdateSceneAndProjectAdapter.obj()

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters) {
        UpdateSceneMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSceneMutation) return false

        if (projectPartition != other.projectPartition) return false
        if (sceneId != other.sceneId) return false
        if (scene != other.scene) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Folds the hashes in the order that equals compares them; field hashes 2, 0, 0 and 1 give ((2
     * * 31 + 0) * 31 + 0) * 31 + 1 = 59583.
     */
    override fun hashCode(): Int {
        var result = projectPartition.hashCode()
        result = 31 * result + sceneId.hashCode()
        result = 31 * result + scene.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String =
            "UpdateSceneMutation(projectPartition=$projectPartition, sceneId=$sceneId, scene=$scene, updatedAt=$updatedAt)"

    /**
     * Nullable fields let a reply report null for either update and still parse into Data.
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
                "b336a25575d1c2b82947f65fe85c3c6801db56cf98bbdb9a671afce1227d0e57"

        /**
         * $scene is required here, and the whole input object goes in as set. The scene update
         * runs before the project's updatedAt stamp, because top-level mutation fields execute in
         * order.
         */
        val OPERATION_DESCRIPTION: String
            get() =
                "mutation UpdateScene(\$projectPartition: String!, \$sceneId: ObjectId!, \$scene: CollaborativeSceneUpdateInput!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: \$scene) { _id } updateOneCollaborativeProject(query: { _partition: \$projectPartition } , set: { updatedAt: \$updatedAt } ) { _id } }"

        const val OPERATION_NAME: String = "UpdateScene"
    }
}
