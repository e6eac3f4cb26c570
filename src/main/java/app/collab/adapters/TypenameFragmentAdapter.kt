package app.collab.adapters

import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.scene3.ProjectAdapter

/**
 * Reads CollaborativeProjectData: the __typename field plus the fields ProjectAdapter reads from
 * the same JSON object.
 */
internal object TypenameFragmentAdapter: Invoker {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, t: Any?) {
    write(writer, customScalarAdapters, t as GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData)
  }


  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters) as String
        else -> break@loop
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    // This must come after the rewind, so ProjectAdapter starts at the beginning of the object and
    // not where the __typename loop stopped.
    val projectFragment = ProjectAdapter.execute(reader, customScalarAdapters)
    // If the object had no __typename, __typename!! throws NullPointerException.
    return GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData(
        __typename = __typename!!,
        projectFragment = projectFragment
    )
  }

  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: GetProjectWithScenesAndPermissionsQuery.CollaborativeProjectData) {
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.__typename)
    // Fragment fields get no name of their own, so they are written into the same object beside
    // __typename.
    ProjectAdapter.writeValue(writer, customScalarAdapters, value.projectFragment)
  }
}
