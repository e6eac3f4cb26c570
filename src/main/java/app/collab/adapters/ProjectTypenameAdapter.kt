package app.collab.adapters

import app.collab.graphql.GetProjectsAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.scene3.ProjectAdapter2

/**
 * A listed project is its __typename plus a fragment parsed from the same JSON object.
 */
object ProjectTypenameAdapter : Invoker<GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData> {

    override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData {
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
        val projectFragment = ProjectAdapter2.execute(reader, customScalarAdapters)
        // __typename is checked only after the fragment has been parsed. A missing __typename
        // throws NullPointerException here.
        return GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData(
            __typename = __typename!!,
            projectFragment = projectFragment
        )
    }

    override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: Any) =
        toJson(writer, customScalarAdapters, value as GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData)

    private val RESPONSE_NAMES = listOf("__typename")
    fun toJson(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectsAndPermissionsQuery.ListedCollaborativeProjectData) {
        writer.name("__typename")
        ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.__typename)

        // The fragment writes to the same writer right after __typename, under no key of its own.
        ProjectAdapter2.writeValue(writer, customScalarAdapters, value.projectFragment)
    }
}
