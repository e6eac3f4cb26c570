package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Parses one entry of scenesPermissions; only sceneId is required.
 */
object ScenesPermissionAdapter : Invoker {
    private val RESPONSE_NAMES: List<String> = listOf(
            "invitedUsers",
            "sceneId",
            "users",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProjectPermissionsFragment.ScenesPermission {
        var invitedUsers: List<String>? = null
        var sceneId: String? = null
        var users: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list's elements are non-nullable strings; the list itself stays null when
                // the key is absent.
                0 -> invitedUsers =
                    ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
                        .asNonNull().execute(reader, customScalarAdapters)
                1 -> sceneId = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                2 -> users =
                    ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
                        .asNonNull().execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // sceneId!! throws if the entry has no sceneId or a null one.
        return ProjectPermissionsFragment.ScenesPermission(
                invitedUsers = invitedUsers,
                sceneId = sceneId!!,
                users = users,
            )
    }

    /**
     * Writes only field names and values, with no object delimiters of its own.
     */
    fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: ProjectPermissionsFragment.ScenesPermission,
    ) {
        writer.name("invitedUsers")
        ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
            .asNonNull().dispatch(writer, customScalarAdapters, value.invitedUsers)
        writer.name("sceneId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.sceneId)
        writer.name("users")
        ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter)
            .asNonNull().dispatch(writer, customScalarAdapters, value.users)
    }

    /**
     * The cast throws on null or on a value of another type.
     */
    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: Any?,
    ) = writeValue(writer, customScalarAdapters, value as ProjectPermissionsFragment.ScenesPermission)
}
