package app.collab.graphql

import adapters.EnableLogoDataAdapter
import app.collab.adapters.PartitionUpdateInputAdapter
import java.util.Date
import app.graphql.json.JsonSink
import app.collab.model.Command
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.QueuedCommand
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Two updates share one document. The scene is matched by sceneId alone, so partition does not
 * limit which scene changes. Only the project's updatedAt is bumped; the scene gets no timestamp.
 */
data class UpdateEnableLogoMutation (val partition: String, val sceneId: BsonObjectId, val enableLogo: Boolean, val updatedAt: Date): QueuedCommand {

    override fun serializeVariables(writer: JsonSink, customScalarAdapters: CustomScalarAdapters) = PartitionUpdateInputAdapter.write(writer, customScalarAdapters, this)

    override val invoker: Invoker
        get() = ScalarAdapters.withNullability(EnableLogoDataAdapter)

    // Operation identifier
    override val title: String
        get() = "1092f9526d6fbf29014ecd831f2b9c9697a8c090916d1d5ffc62eb617a51c32e"
    override val description: String
        get() = UpdateEnableLogoMutation.document

    override fun name(): String = "UpdateEnableLogo"

    public companion object {
        /**
         * GraphQL runs top-level mutation fields in order, so the scene changes before the
         * project's updatedAt is set.
         */
        public val document: String
            get() = "mutation UpdateEnableLogo(\$partition: String!, \$sceneId: ObjectId!, \$enableLogo: Boolean!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { logoEnabled: \$enableLogo } ) { _id } updateOneCollaborativeProject(query: { _partition: \$partition } , set: { updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Each field is nullable on its own, so one id can be present without the other. Check both.
     */
    data class Data(

        val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Command.Marker

    data class UpdateOneCollaborativeScene(

        val _id: BsonObjectId
    )

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
