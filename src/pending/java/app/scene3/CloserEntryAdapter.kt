package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Builds the closer from one object holding __typename plus the scene fields read by SceneAdapter.
 */
public object CloserEntryAdapter : Invoker<ProjectFragment2.Closer2> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as ProjectFragment2.Closer2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectFragment2.Closer2 {
    var typename: String? = null
    // Stops at the first result other than 0. typename!! below throws if __typename was never
    // read.
    while (reader.selectName(fieldNames) == 0) {
      typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
    }

    // Rewinds so SceneAdapter reads the object from its start.
    reader.rewind()
    var sceneFragment: SceneFragment? = null
    sceneFragment = SceneAdapter.execute(reader, customScalarAdapters)

    return ProjectFragment2.Closer2(
      typename = typename!!,
      sceneFragment = sceneFragment
    )
  }

  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: ProjectFragment2.Closer2) {
    // The scene fields follow __typename in the same object.
    writer.name("__typename")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.typename)
    SceneAdapter.write(writer, customScalarAdapters, value.sceneFragment)
  }

  private val fieldNames = listOf("__typename")}
