/*
 * Sends one GraphQL mutation that replaces a scene's text overlays, lower thirds and symbol
 * overlays and, in the same request, sets the project's updatedAt. SceneOverlaysInputAdapter
 * writes the six constructor values as variables. document() supplies the query text those
 * variables fill. UpdateSceneOverlaysMutationDataAdapter reads the response into Data. The two
 * updates match on separate keys: sceneId against _id and projectPartition against _partition.
 * Nothing here checks that they refer to the same project.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.SceneOverlaysInputAdapter
import app.collab.adapters.UpdateSceneOverlaysMutationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * symbolOverlays allows null elements, matching [CompanySymbolUpdateInput]! in the document. The
 * text and lower-third lists are declared with non-null elements, as [...!]!.
 */
class UpdateSceneOverlaysMutation(
    val projectPartition: String,
    val sceneId: BsonObjectId,
    val textOverlays: List<app.collab.input.CollaborativeTextOverlayUpdateInput>,
    val lowerThirds: List<app.collab.input.CollaborativeTeldeDexUpdateInput>,
    val symbolOverlays: List<app.collab.input.CompanySymbolUpdateInput?>,
    val updatedAt: Date,
) : Mutation<UpdateSceneOverlaysMutation.Data> {
    /**
     * Delegates all six variables to SceneOverlaysInputAdapter. The names it writes must match the
     * variables declared in document(), or the server cannot bind them.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SceneOverlaysInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads the response's data object into Data.
     */
    override fun adapter(): Adapter<Data> = UpdateSceneOverlaysMutationDataAdapter.obj()

    override fun id(): String = "053917ec97c0564db296042f0b025a5fc66c596616e686f805096845c6f36e23"

    override fun document(): String = Companion.document()

    /**
     * Equal only when all six values are equal. Lists compare element by element, so the same
     * overlays in a different order make two mutations unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSceneOverlaysMutation) return false
        if (this.projectPartition != other.projectPartition) return false
        if (this.sceneId != other.sceneId) return false
        if (this.textOverlays != other.textOverlays) return false
        if (this.lowerThirds != other.lowerThirds) return false
        if (this.symbolOverlays != other.symbolOverlays) return false
        if (this.updatedAt != other.updatedAt) return false
        return true
    }

    /**
     * Folds the six hashes with hash = 31 * hash + field, in the same order as equals checks them.
     * Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + projectPartition.hashCode()
        hash = 31 * hash + sceneId.hashCode()
        hash = 31 * hash + textOverlays.hashCode()
        hash = 31 * hash + lowerThirds.hashCode()
        hash = 31 * hash + symbolOverlays.hashCode()
        hash = 31 * hash + updatedAt.hashCode()
        return hash
    }

    override fun name(): String = "UpdateSceneOverlays"

    /**
     * Names the two top-level fields the document calls, each with its object type, under the
     * Mutation root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    override fun toString(): String =
        """UpdateSceneOverlaysMutation(projectPartition=$projectPartition, sceneId=$sceneId, textOverlays=$textOverlays, lowerThirds=$lowerThirds, symbolOverlays=$symbolOverlays, updatedAt=$updatedAt)"""

    companion object {
        /**
         * In this raw string ${'$'} yields a literal $, because raw strings have no backslash
         * escape. Each $name is a variable filled by serializeVariables.
         */
        fun document(): String =
            (
                """mutation UpdateSceneOverlays(${'$'}projectPartition: String!, ${'$'}sceneId: ObjectId!, ${'$'}textOverlays: [CollaborativeTextOverlayUpdateInput!]!, ${'$'}lowerThirds: [CollaborativeTeldeDexUpdateInput!]!, ${'$'}symbolOverlays: [CompanySymbolUpdateInput]!, ${'$'}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${'$'}sceneId } , set: { symbolOverlays: ${'$'}symbolOverlays textOverlays: ${'$'}textOverlays lowerThirds: ${'$'}lowerThirds } ) { _id } updateOneCollaborativeProject(query: { _partition: ${'$'}projectPartition } , set: { updatedAt: ${'$'}updatedAt } ) { _id } }"""
            )
    }

    /**
     * Both results are nullable. hashCode uses Kotlin's nullable hashCode, which gives 0 for null,
     * so a Data holding neither result hashes to 31 * 0 + 0 = 0.
     */
    data class Data(
        val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.updateOneCollaborativeScene != other.updateOneCollaborativeScene) return false
            if (this.updateOneCollaborativeProject != other.updateOneCollaborativeProject) return false
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = 31 * hash + updateOneCollaborativeScene.hashCode()
            hash = 31 * hash + updateOneCollaborativeProject.hashCode()
            return hash
        }

        override fun toString(): String =
            """Data(updateOneCollaborativeScene=$updateOneCollaborativeScene, updateOneCollaborativeProject=$updateOneCollaborativeProject)"""
    }

    /**
     * Holds the _id that the scene update returns. The project result below has the same shape
     * under its own type.
     */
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

    data class UpdateOneCollaborativeProject(
        val _id: BsonObjectId,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateOneCollaborativeProject) return false
            if (this._id != other._id) return false
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = 31 * hash + _id.hashCode()
            return hash
        }

        override fun toString(): String =
            """UpdateOneCollaborativeProject(_id=$_id)"""
    }
}
