/*
 * Wraps one GraphQL mutation that sets or clears the lut of a collaborative scene found by its id.
 * In the same request it stamps updatedAt on the project found by its partition string.
 * UpdateSceneLutMutationVariablesAdapter writes the five constructor values as variables.
 * UpdateSceneLutMutationDataAdapter parses the reply's two _id results into Data. equals and
 * hashCode use all five values.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateSceneLutMutationVariablesAdapter
import app.collab.adapters.UpdateSceneLutMutationDataAdapter
import app.collab.input.CollaborativeLutUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * lut is an Apollo Optional around a nullable input, which lets a caller tell leaving the variable
 * out apart from sending a value or null. removeLut is sent as the lut_unset flag in the same set
 * object.
 */
class UpdateSceneLutMutation(
        val projectPartition: String,
        val sceneId: BsonObjectId,
        val lut: Optional<CollaborativeLutUpdateInput?>,
        val removeLut: Boolean,
        val updatedAt: Date,
) : Mutation<UpdateSceneLutMutation.Data> {
    override fun id(): String = OPERATION_TITLE

    override fun document(): String = OPERATION_DESCRIPTION

    /**
     * The parsing adapter must fill both nullable fields of Data, one for the scene update and one
     * for the project update.
     */
    override fun adapter(): Adapter<Data> = UpdateSceneLutMutationDataAdapter.obj()

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
            CustomScalarAdapters) {
        UpdateSceneLutMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSceneLutMutation) return false

        if (projectPartition != other.projectPartition) return false
        if (sceneId != other.sceneId) return false
        if (lut != other.lut) return false
        if (removeLut != other.removeLut) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = projectPartition.hashCode()
        result = 31 * result + sceneId.hashCode()
        result = 31 * result + lut.hashCode()
        // The Boolean adds 1 when true and 0 when false. Two mutations that differ only in
        // removeLut therefore differ by 1 here, which becomes 31 once the updatedAt step
        // multiplies it, ignoring overflow.
        result = 31 * result + (if (removeLut) 1 else 0)
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String =
            "UpdateSceneLutMutation(projectPartition=$projectPartition, sceneId=$sceneId, lut=$lut, removeLut=$removeLut, updatedAt=$updatedAt)"

    /**
     * Either field may come back null without failing the parse.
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
                "f5bd7003356b9cf1b34b66ee3161f9ca1455722201b97a3643d19929844a1ea1"

        /**
         * $lut is the only nullable variable, matching the Optional property. $removeLut is
         * Boolean! and must always be supplied. The scene field runs before the project field,
         * because top-level mutation fields execute in order.
         */
        val OPERATION_DESCRIPTION: String
            get() =
                "mutation UpdateSceneLut(\$projectPartition: String!, \$sceneId: ObjectId!, \$lut: CollaborativeLutUpdateInput, \$removeLut: Boolean!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { lut: \$lut lut_unset: \$removeLut } ) { _id } updateOneCollaborativeProject(query: { _partition: \$projectPartition } , set: { updatedAt: \$updatedAt } ) { _id } }"

        const val OPERATION_NAME: String = "UpdateSceneLut"
    }
}
