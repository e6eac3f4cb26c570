package app.collab.adapters

import app.collab.graphql.InviteUserToScenesMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes the addUserToScenes result, which carries only a status string.
 */
object StatusAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("status")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.AddUserToScenes) {
        writer.name("status")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.status)
    }

    /**
     * Status is mandatory: a response without it makes status!! throw NullPointerException. Any
     * selectName result other than 0 ends the loop.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation.AddUserToScenes {
        var status : String?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> status = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return InviteUserToScenesMutation.AddUserToScenes(
            status = status!!
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as InviteUserToScenesMutation.AddUserToScenes)
    }
}
