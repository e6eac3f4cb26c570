package app.collab.graphql

import app.collab.adapters.AudioMixerInputAdapter
import app.collab.adapters.ProjectUpdateAdapter
import app.collab.input.CollaborativeAudioMixerUpdateInput
import java.util.Date
import app.graphql.json.JsonSink
import app.collab.model.Command
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.QueuedCommand
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * The project is matched on partition. audioMixer becomes the project's audiomixer value, and
 * updatedAt is written alongside it.
 */
data class UpdateAudioMixerMutation (val partition: String, val audioMixer: CollaborativeAudioMixerUpdateInput, val updatedAt: Date): QueuedCommand {

    override fun serializeVariables(writer: JsonSink, customScalarAdapters: CustomScalarAdapters) = AudioMixerInputAdapter.write(writer, customScalarAdapters, this)

    override val invoker: Invoker
        get() = ScalarAdapters.withNullability(ProjectUpdateAdapter)

    // Operation identifier
    override val title: String
        get() = "3b7fc8d04dd158ee0922b49acd048146f87f14ead65bdf9859567918edec453f"
    override val description: String
        get() = UpdateAudioMixerMutation.document

    override fun name(): String = "UpdateAudioMixer"

    public companion object {
        /**
         * The set key is spelled audiomixer while the variable is $audioMixer. These are separate
         * names, so renaming one does not rename the other.
         */
        public val document: String
            get() = "mutation UpdateAudioMixer(\$partition: String!, \$audioMixer: CollaborativeAudioMixerUpdateInput!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$partition } , set: { audiomixer: \$audioMixer updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Nullable result: callers must handle a response that carries no updated project.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Command.Marker

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
