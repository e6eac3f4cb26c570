package app.collab.adapters

import app.collab.graphql.UpdateLogoMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Wraps the logo-update result. Its single field delegates to UpdateProjectPartitionIdAdapter for
 * the project's "_id".
 */
object UpdateProjectDataAdapter : Invoker {
    private val FIELD_NAMES = listOf<String>("updateOneCollaborativeProject")

    @Suppress("MagicNumber")
    fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: UpdateLogoMutation.Data) {
        writer.name("updateOneCollaborativeProject")
        ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateProjectPartitionIdAdapter, false)).dispatch(writer, customScalarAdapters, value.updateOneCollaborativeProject)
    }

    /**
     * Loops until selectName returns anything but 0. If the response omits
     * updateOneCollaborativeProject, the Data is still built with that field null; "_id" is
     * required only when the field is present.
     */
    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLogoMutation.Data {
        var updateOneCollaborativeProject : UpdateLogoMutation.UpdateOneCollaborativeProject?  = null
       while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> updateOneCollaborativeProject = ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UpdateProjectPartitionIdAdapter, false)).execute(reader, customScalarAdapters) as UpdateLogoMutation.UpdateOneCollaborativeProject?
                else -> break
            }
        }
        return UpdateLogoMutation.Data(
            updateOneCollaborativeProject = updateOneCollaborativeProject
        )
    }

     override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        write(writer, customScalarAdapters, value as UpdateLogoMutation.Data)
    }
}
