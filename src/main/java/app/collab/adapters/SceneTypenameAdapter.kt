package app.collab.adapters

import app.collab.graphql.GetProjectsAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.scene3.ProjectPermissionsFragmentAdapter

/**
 * A listed permission is its __typename plus a fragment parsed from the same JSON object.
 */
object SceneTypenameAdapter : Invoker<GetProjectsAndPermissionsQuery.ListedProjectPermissionData> {

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectsAndPermissionsQuery.ListedProjectPermissionData {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // This runs after the rewind, so the fragment adapter is not limited to the fields left
        // after the loop stopped.
        val projectPermissionsFragment = ProjectPermissionsFragmentAdapter.execute(reader, customScalarAdapters)
        // __typename is checked only after the fragment has been parsed. A missing one throws
        // NullPointerException here.
        return GetProjectsAndPermissionsQuery.ListedProjectPermissionData(
            __typename = __typename!!,
            projectPermissionsFragment = projectPermissionsFragment
        )
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) =
        toJson(writer, customScalarAdapters, value as GetProjectsAndPermissionsQuery.ListedProjectPermissionData)

    private val RESPONSE_NAMES = listOf("__typename")
    fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectsAndPermissionsQuery.ListedProjectPermissionData) {
        writer.name("__typename")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.__typename)

        // The fragment writes to the same writer right after __typename, under no key of its own.
        ProjectPermissionsFragmentAdapter.writeValue(writer, customScalarAdapters, value.projectPermissionsFragment)
    }

}
