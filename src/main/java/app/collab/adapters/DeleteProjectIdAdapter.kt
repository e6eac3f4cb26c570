package app.collab.adapters

import app.collab.graphql.DeleteProjectMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Maps the deleted project's "_id" object to and from DeleteProjectDeleteOneProject.
 */
object DeleteProjectIdAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("_id")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: DeleteProjectMutation.DeleteProjectDeleteOneProject) {
        writer.name("_id")
        ScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value.id)
    }

    /**
     * "_id" is required: if the loop ends without reading it, id!! throws NullPointerException.
     * Reading stops at any selectName result other than 0.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProjectMutation.DeleteProjectDeleteOneProject {
        var id : BsonObjectId?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters) as BsonObjectId?
                else -> break
            }
        }
        return DeleteProjectMutation.DeleteProjectDeleteOneProject(
            id = id!!
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as DeleteProjectMutation.DeleteProjectDeleteOneProject)
    }
}
