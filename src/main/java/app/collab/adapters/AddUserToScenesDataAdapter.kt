package app.collab.adapters

import app.collab.graphql.InviteUserToScenesMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Top-level data for the invite mutation. The nested status object is handled by StatusAdapter.
 */
object AddUserToScenesDataAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("addUserToScenes")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: InviteUserToScenesMutation.Data) {
        writer.name("addUserToScenes")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(StatusAdapter, false)).dispatch(writer, customScalarAdapters, value.addUserToScenes)
    }

    /**
     * A response without addUserToScenes yields Data with that field null. A response that has it
     * but lacks "status" throws inside StatusAdapter.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteUserToScenesMutation.Data {
        var addUserToScenes : InviteUserToScenesMutation.AddUserToScenes?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> addUserToScenes = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(StatusAdapter, false)).execute(reader, customScalarAdapters) as InviteUserToScenesMutation.AddUserToScenes?
                else -> break
            }
        }
        return InviteUserToScenesMutation.Data(
            addUserToScenes = addUserToScenes
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as InviteUserToScenesMutation.Data)
    }
}
