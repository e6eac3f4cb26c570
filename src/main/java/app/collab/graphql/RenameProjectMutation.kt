package app.collab.graphql

import adapters.ProjectInputAdapter
import app.collab.adapters.UpdateCollaborativeProjectDataAdapter
import java.util.Date
import app.graphql.json.JsonSink
import app.collab.model.Command
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.QueuedCommand
import app.collab.model.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * Each property feeds the document variable of the same name. All three are declared non-null
 * there, so none can be omitted. The project is selected by partition, not by id.
 */
data class RenameProjectMutation (val project_partition: String, val new_name: String, val updatedAt: Date): QueuedCommand {

    override fun serializeVariables(writer: JsonSink, customScalarAdapters: CustomScalarAdapters) = ProjectInputAdapter.write(writer, customScalarAdapters, this)

    override val invoker: Invoker
        get() = ScalarAdapters.withNullability(UpdateCollaborativeProjectDataAdapter)

    // Operation identifier
    override val title: String
        get() = "993a04a48381e3ef797ac8b1c52a37bedf44f1d3f764b15dd3f5536e914e047c"
    override val description: String
        get() = RenameProjectMutation.document

    override fun name(): String = "RenameProject"

    public companion object {
        /**
         * The one new name is written to both title and name, which keeps the two fields equal.
         * updatedAt is set in the same call.
         */
        public val document: String
            get() = "mutation RenameProject(\$project_partition: String!, \$new_name: String!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$project_partition } , set: { title: \$new_name name: \$new_name updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * The result field is nullable, so readers must allow for no project being returned.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Command.Marker

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
