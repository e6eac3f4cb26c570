package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Reads and writes one overlay's audio clip fields as bare name/value pairs.
 * AudioOverlayEntryAdapter writes __typename around them.
 */
public object AudioOverlayAdapter : Invoker<CollaborativeAudioClipsFragment> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as
      CollaborativeAudioClipsFragment)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollaborativeAudioClipsFragment {
    var deleted: Boolean? = null
    var duration: Double? = null
    var fileName: String? = null
    var id: String? = null
    var offset: Double? = null
    var urlDetails: CollaborativeAudioClipsFragment.UrlDetails? = null
    while (true) {
      // selectName gives the key's position in fieldNames, so each branch number must match that
      // list (5 is "urlDetails"). Any other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> deleted = ScalarAdapters.nonNullBooleanAdapter.execute(reader, customScalarAdapters)
        1 -> duration = ScalarAdapters.nonNullDoubleAdapter.execute(reader, customScalarAdapters)
        2 -> fileName = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        3 -> id = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        4 -> offset = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters)
        5 -> urlDetails =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsEntryAdapter,
            true)).execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // fileName, id and offset throw here if they were absent or null. deleted, duration and
    // urlDetails stay null when their key is absent.
    return CollaborativeAudioClipsFragment(
      deleted = deleted,
      duration = duration,
      fileName = fileName!!,
      id = id!!,
      offset = offset!!,
      urlDetails = urlDetails
    )
  }

  // Public helper used by the parent AudioOverlay entry adapter.
  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: CollaborativeAudioClipsFragment) {
    // No object is opened or closed here. Keys are written in fieldNames order, each through the
    // same adapter used to read it.
    writer.name("deleted")
    ScalarAdapters.nonNullBooleanAdapter.dispatch(writer, customScalarAdapters, value.deleted)
    writer.name("duration")
    ScalarAdapters.nonNullDoubleAdapter.dispatch(writer, customScalarAdapters, value.duration)
    writer.name("fileName")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.fileName)
    writer.name("id")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.id)
    writer.name("offset")
    ScalarAdapters.doubleAdapter.dispatch(writer, customScalarAdapters, value.offset)
    writer.name("urlDetails")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(UrlDetailsEntryAdapter,
        true)).dispatch(writer, customScalarAdapters, value.urlDetails)
  }

  private val fieldNames = listOf("deleted", "duration", "fileName", "id", "offset", "urlDetails")}
