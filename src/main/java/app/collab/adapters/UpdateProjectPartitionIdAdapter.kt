package app.collab.adapters

import app.collab.graphql.UpdateLogoMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes the "_id" of the project changed by the logo update.
 */
object UpdateProjectPartitionIdAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.UpdateOneCollaborativeProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
    }

    /**
     * Reading ends at any selectName result other than 0. If "_id" was never read, id!! throws
     * NullPointerException.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation.UpdateOneCollaborativeProject {
        var id : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId?
                else -> break
            }
        }
        return UpdateLogoMutation.UpdateOneCollaborativeProject(
            id = id!!
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateLogoMutation.UpdateOneCollaborativeProject)
    }
}
