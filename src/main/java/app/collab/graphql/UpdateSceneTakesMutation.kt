package app.collab.graphql

import app.collab.adapters.SceneInputAdapter3
import app.collab.adapters.UpdateCollaborativeDataAdapter2
import app.collab.model.Command
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.QueuedCommand
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * Property names match the GraphQL variable names in the operation text.
 */
data class UpdateSceneTakesMutation(
        val projectPartition: String,
        val sceneId: BsonObjectId,
        val takes: List<*>,
        val selectedTake: Optional2,
        val removeSelectedTake: Boolean,
        val updatedAt: Date
) : QueuedCommand {
    override fun serialize(writer: JsonSink, customScalarAdapters: CustomScalarAdapters) =
            SceneInputAdapter3.write(writer, customScalarAdapters, this)

    override fun getInvoker(): Invoker = ScalarAdapters.withNullability(UpdateCollaborativeDataAdapter2)
    /**
     * Same as the operation name in the text below.
     */
    override fun name(): String = "UpdateSceneTakes"
    override fun getTitle(): String = "9bb0c0a2734a149bbb9b503eaea57227f8d97a67bb56dfb4f852f83d5a1dcf55"
    override fun getDescription(): String = getOperationText()

    data class UpdateOneCollaborativeScene(
            val _id: BsonObjectId
    )

    data class UpdateOneCollaborativeProject(
            val _id: BsonObjectId
    )

    /**
     * Either field may be null in the response.
     */
    data class Data(
            val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
            val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
    ) : Command.Marker

    companion object {
        /**
         * One request sets the scene's takes and selected take, unsets it when removeSelectedTake
         * is true, and sets updatedAt on the project matched by partition. The ${'$'} yields a
         * literal dollar sign, so variables are not read as Kotlin templates.
         */
        fun getOperationText(): String =
                "mutation UpdateSceneTakes(${'$'}projectPartition: String!, ${'$'}sceneId: ObjectId!, ${'$'}takes: [CollaborativeSceneTakeUpdateInput!]!, ${'$'}selectedTake: CollaborativeSceneTakeUpdateInput, ${'$'}removeSelectedTake: Boolean!, ${'$'}updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: ${'$'}sceneId } , set: { takes: ${'$'}takes selectedTake: ${'$'}selectedTake selectedTake_unset: ${'$'}removeSelectedTake } ) { _id } updateOneCollaborativeProject(query: { _partition: ${'$'}projectPartition } , set: { updatedAt: ${'$'}updatedAt } ) { _id } }"
    }

}
