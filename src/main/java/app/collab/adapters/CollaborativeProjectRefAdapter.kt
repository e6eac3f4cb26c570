package app.collab.adapters

import app.collab.graphql.RenameProjectMutation
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the _id of the project returned by RenameProjectMutation. The Kotlin property
 * is objectId, but the JSON key stays _id.
 */
object CollaborativeProjectRefAdapter: Invoker {
    val RESPONSE_NAMES = listOf("_id")

    override fun dispatch(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: Any) : Unit = write(writer, customScalarAdapters, value as RenameProjectMutation.RenameProjectUpdateOneCollaborativeProject)

    override fun execute(reader: JsonReader, customScalarAdapters: app.collab.model.CustomScalarAdapters): RenameProjectMutation.RenameProjectUpdateOneCollaborativeProject {
        var `objectId`: BsonObjectId? = null
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `objectId` = ObjectIdAdapter.execute(reader, customScalarAdapters)
        }

        // If the _id key is missing, the !! throws NullPointerException. A repeated key keeps the
        // last value.
        return RenameProjectMutation.RenameProjectUpdateOneCollaborativeProject(
            `objectId` = `objectId`!!
        )
    }

    fun write(writer: JsonSink, customScalarAdapters: app.collab.model.CustomScalarAdapters, value: RenameProjectMutation.RenameProjectUpdateOneCollaborativeProject) {
        writer.name("_id")
        ObjectIdAdapter.dispatch(writer, customScalarAdapters, value.`objectId`)
    }
}
