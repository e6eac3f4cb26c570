package app.collab.graphql

import adapters.PartitionInputAdapter
import app.collab.adapters.UpdateOneCollaborativeProjectDataAdapter
import input.CollaborativeAudioClipUpdateInput
import java.util.Date
import app.graphql.json.JsonSink
import app.collab.model.Command
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.QueuedCommand
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * The whole list is sent as the new value of the project's audioOverlays field, together with
 * updatedAt. The project is matched by partition.
 */
data class UpdateAudioOverlaysMutation (val partition: String, val audioOverlays: List<CollaborativeAudioClipUpdateInput>, val updatedAt: Date): QueuedCommand {

    override fun serializeVariables(writer: JsonSink, customScalarAdapters: CustomScalarAdapters) = PartitionInputAdapter.write(writer, customScalarAdapters, this)

    override val invoker: Invoker
        get() = ScalarAdapters.withNullability(UpdateOneCollaborativeProjectDataAdapter)

    // Operation identifier
    override val title: String
        get() = "4cc65bfa175f2bccbe94356602c52a6b77b6a6cb5bd5be33d858ddb0c7fea3f7"
    override val description: String
        get() = UpdateAudioOverlaysMutation.document

    override fun name(): String = "UpdateAudioOverlays"

    public companion object {
        /**
         * The list and its elements are both non-null, so an empty list is accepted but a null
         * entry is not.
         */
        public val document: String
            get() = "mutation UpdateAudioOverlays(\$partition: String!, \$audioOverlays: [CollaborativeAudioClipUpdateInput!]!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$partition } , set: { audioOverlays: \$audioOverlays updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Nullable: a response may carry no updated project.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Command.Marker

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
