package app.scene3

import app.collab.fragment.adapter.BsonScalarAdapters
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes ProjectPermissionsFragment. _id, _partition and ownerId must appear, while the
 * three list fields stay null when absent.
 */
object ProjectPermissionsFragmentAdapter : Invoker {
    /**
     * The index of each name here selects a when branch in execute, so the two must stay in step.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
            "_id",
            "_partition",
            "adminGroup",
            "ownerId",
            "scenesPermissions",
            "usersOnProject",
    )

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectPermissionsFragment {
        var id: BsonObjectId? = null
        var partition: String? = null
        var adminGroup: List<String>? = null
        var ownerId: String? = null
        var scenesPermissions: List<ProjectPermissionsFragment.ScenesPermission>? = null
        var usersOnProject: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // _id is read with the BSON ObjectId adapter rather than the plain string one.
                0 -> id = BsonScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
                1 -> partition = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                2 -> adminGroup = ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter).asNonNull().execute(reader, customScalarAdapters)
                3 -> ownerId = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                // ScenesPermissionAdapter parses each entry as a whole object, and entries are
                // non-nullable.
                4 -> scenesPermissions = ScalarAdapters.asList(ScalarAdapters.withNullability(ScenesPermissionAdapter).asNonNull()).asNonNull().execute(reader, customScalarAdapters)
                5 -> usersOnProject = ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter).asNonNull().execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // These !! checks throw if _id, _partition or ownerId was missing or null.
        return ProjectPermissionsFragment(
                _id = id!!,
                _partition = partition!!,
                adminGroup = adminGroup,
                ownerId = ownerId!!,
                scenesPermissions = scenesPermissions,
                usersOnProject = usersOnProject,
        )
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any?) = writeValue(writer, customScalarAdapters, value as ProjectPermissionsFragment)

    fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: ProjectPermissionsFragment) {
        writer.name("_id")
        BsonScalarAdapters.objectIdAdapter.dispatch(writer, customScalarAdapters, value._id)
        writer.name("_partition")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value._partition)
        writer.name("adminGroup")
        ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter).asNonNull().dispatch(writer, customScalarAdapters, value.adminGroup)
        writer.name("ownerId")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.ownerId)
        writer.name("scenesPermissions")
        // This uses the same adapter chain as the read path, so the output parses back into the
        // same shape.
        ScalarAdapters.asList(ScalarAdapters.withNullability(ScenesPermissionAdapter).asNonNull()).asNonNull().dispatch(writer, customScalarAdapters, value.scenesPermissions)
        writer.name("usersOnProject")
        ScalarAdapters.asList(ScalarAdapters.nonNullStringAdapter).asNonNull().dispatch(writer, customScalarAdapters, value.usersOnProject)
    }
}
