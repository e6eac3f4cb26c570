/*
 * Sends one GraphQL mutation that sets a scene's orderPosition, matching the scene by _id.
 * UpdateScenePositionMutationVariablesAdapter writes sceneId and position into the $sceneId and
 * $position variables of document(). UpdateScenePositionMutationDataAdapter reads the response
 * into Data, which holds the updated scene's _id or null.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.UpdateScenePositionMutationVariablesAdapter
import app.collab.adapters.UpdateScenePositionMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.mongodb.kbson.BsonObjectId

/**
 * position is sent as the GraphQL Long! variable and stored on the scene's orderPosition as given.
 * Nothing here checks its range.
 */
class UpdateScenePositionMutation(
    val sceneId: BsonObjectId,
    val position: Long,
) : Mutation<UpdateScenePositionMutation.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UpdateScenePositionMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UpdateScenePositionMutationDataAdapter.obj()

    override fun id(): String = "41ccf7aaccc7e92d9e072e646283974fd8fe14bd424e77c2868e1722289887db"

    override fun document(): String = Companion.document()

    /**
     * Two mutations are equal only when both the scene and the position match. The same scene
     * moved to two positions gives two unequal values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateScenePositionMutation) return false
        if (this.sceneId != other.sceneId) return false
        if (this.position != other.position) return false
        return true
    }

    /**
     * With two fields the fold comes to 31 * sceneId.hashCode() + position.hashCode(). A position
     * of 5 contributes 5, since a Long's hash of a small non-negative value is the value itself.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + sceneId.hashCode()
        hash = 31 * hash + position.hashCode()
        return hash
    }

    override fun name(): String = "UpdateScenePosition"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build())).build()

    override fun toString(): String =
        """UpdateScenePositionMutation(sceneId=$sceneId, position=$position)"""

    companion object {
        /**
         * ${'$'} puts a literal $ into the raw string. The declared types, ObjectId! and Long!,
         * must suit what the variables adapter writes.
         */
        fun document(): String =
            (
                """mutation UpdateScenePosition(${'$'}sceneId: ObjectId!, ${'$'}position: Long!) { updateOneCollaborativeScene(query: { _id: ${'$'}sceneId } , set: { orderPosition: ${'$'}position } ) { _id } }"""
            )
    }

    /**
     * updateOneCollaborativeScene is nullable. In hashCode a null result hashes to 0 through
     * Kotlin's nullable hashCode.
     */
    data class Data(
        val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.updateOneCollaborativeScene != other.updateOneCollaborativeScene) return false
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = 31 * hash + updateOneCollaborativeScene.hashCode()
            return hash
        }

        override fun toString(): String =
            """Data(updateOneCollaborativeScene=$updateOneCollaborativeScene)"""
    }

    data class UpdateOneCollaborativeScene(
        val _id: BsonObjectId,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateOneCollaborativeScene) return false
            if (this._id != other._id) return false
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = 31 * hash + _id.hashCode()
            return hash
        }

        override fun toString(): String =
            """UpdateOneCollaborativeScene(_id=$_id)"""
    }
}
