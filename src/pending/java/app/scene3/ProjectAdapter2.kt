package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.scalar.ScalarTypeAdapters
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * Reads and writes a project object. The JSON keys "_id" and "_partition" map to objectId and
 * partition.
 */
public object ProjectAdapter2 : Invoker<ProjectFragment2> {
  public override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: Any) = writeValue(writer, customScalarAdapters, value as ProjectFragment2)

  public override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProjectFragment2 {
    var objectId: BsonObjectId? = null
    var partition: String? = null
    var alminTest: String? = null
    var backgroundSound: String? = null
    var closer: ProjectFragment2.Closer2? = null
    var companyId: String? = null
    var createdAt: Date? = null
    var logo: String? = null
    var name: String? = null
    var opener: ProjectFragment2.Opener2? = null
    var orientation: String? = null
    var projectDescription: String? = null
    var scenes: List<*>? = null
    var templateName: String? = null
    var thumbnail: ProjectFragment2.Thumbnail? = null
    var title: String? = null
    var updatedAt: Date? = null
    var audiomixer: ProjectFragment2.Audiomixer? = null
    var audioOverlays: List<ProjectFragment2.AudioOverlay2?>? = null
    while (true) {
      // Branch numbers are positions in fieldNames: 0 is "_id" and 18 is "audioOverlays".
      // Reordering that list without renumbering here puts values in the wrong variables. Any
      // other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> objectId = ScalarTypeAdapters.objectIdAdapter().execute(reader, customScalarAdapters)
        1 -> partition = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        2 -> alminTest = ScalarAdapters.nonNullStringAdapter.execute(reader, customScalarAdapters)
        3 -> backgroundSound = ScalarAdapters.nonNullStringAdapter.execute(reader,
            customScalarAdapters)
        // closer, opener, audiomixer and thumbnail are nested objects. Each entry adapter reads
        // __typename, then rewinds to read the fragment fields.
        4 -> closer =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CloserEntryAdapter,
            true)).execute(reader, customScalarAdapters)
        5 -> companyId = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        6 -> createdAt = ScalarTypeAdapters.dateAdapter().execute(reader, customScalarAdapters)
        7 -> logo = ScalarAdapters.nonNullStringAdapter.execute(reader, customScalarAdapters)
        8 -> name = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        9 -> opener =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(OpenerEntryAdapter,
            true)).execute(reader, customScalarAdapters)
        10 -> orientation = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        11 -> projectDescription = ScalarAdapters.nonNullStringAdapter.execute(reader,
            customScalarAdapters)
        // Each scene element goes through EntityWrapperAdapter. The List<*> type leaves element
        // types unchecked at compile time.
        12 -> scenes =
            ScalarAdapters.asNonNull(ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(EntityWrapperAdapter,
            true)))).execute(reader, customScalarAdapters)
        13 -> templateName = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
        14 -> thumbnail =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(PlaceholderWrapperAdapter,
            true)).execute(reader, customScalarAdapters)
        15 -> title = ScalarAdapters.nonNullStringAdapter.execute(reader, customScalarAdapters)
        16 -> updatedAt =
            ScalarAdapters.asNonNull(ScalarTypeAdapters.dateAdapter()).execute(reader, customScalarAdapters)
        17 -> audiomixer =
            ScalarAdapters.asNonNull(ScalarAdapters.withNullability(AudiomixerEntryAdapter,
            true)).execute(reader, customScalarAdapters)
        // Every overlay element is read by AudioOverlayEntryAdapter, so each must carry __typename
        // plus fileName, id and offset, or reading throws.
        18 -> audioOverlays =
            ScalarAdapters.asNonNull(ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(AudioOverlayEntryAdapter,
            true)))).execute(reader, customScalarAdapters)
        else -> break
      }
    }
    // These fields throw here when absent or null: objectId, partition, companyId, createdAt,
    // name, orientation and templateName. Every other field may be null when its key is absent.
    return ProjectFragment2(
      objectId = objectId!!,
      partition = partition!!,
      alminTest = alminTest,
      backgroundSound = backgroundSound,
      closer = closer,
      companyId = companyId!!,
      createdAt = createdAt!!,
      logo = logo,
      name = name!!,
      opener = opener,
      orientation = orientation!!,
      projectDescription = projectDescription,
      scenes = scenes,
      templateName = templateName!!,
      thumbnail = thumbnail,
      title = title,
      updatedAt = updatedAt,
      audiomixer = audiomixer,
      audioOverlays = audioOverlays
    )
  }

  public fun writeValue(writer: JsonSink, customScalarAdapters: CustomScalarAdapters,
      value: ProjectFragment2) {
    // Keys are written in fieldNames order, each value through the same adapter chain execute uses
    // for that key.
    writer.name("_id")
    ScalarTypeAdapters.objectIdAdapter().dispatch(writer, customScalarAdapters, value.objectId)
    writer.name("_partition")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.partition)
    writer.name("alminTest")
    ScalarAdapters.nonNullStringAdapter.dispatch(writer, customScalarAdapters,
        value.alminTest)
    writer.name("backgroundSound")
    ScalarAdapters.nonNullStringAdapter.dispatch(writer, customScalarAdapters,
        value.backgroundSound)
    writer.name("closer")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(CloserEntryAdapter,
        true)).dispatch(writer, customScalarAdapters, value.closer)
    writer.name("companyId")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.companyId)
    writer.name("createdAt")
    ScalarTypeAdapters.dateAdapter().dispatch(writer, customScalarAdapters, value.createdAt)
    writer.name("logo")
    ScalarAdapters.nonNullStringAdapter.dispatch(writer, customScalarAdapters, value.logo)
    writer.name("name")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.name)
    writer.name("opener")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(OpenerEntryAdapter,
        true)).dispatch(writer, customScalarAdapters, value.opener)
    writer.name("orientation")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.orientation)
    writer.name("projectDescription")
    ScalarAdapters.nonNullStringAdapter.dispatch(writer, customScalarAdapters,
        value.projectDescription)
    writer.name("scenes")
    ScalarAdapters.asNonNull(ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(EntityWrapperAdapter,
        true)))).dispatch(writer, customScalarAdapters, value.scenes)
    writer.name("templateName")
    ScalarAdapters.stringAdapter.dispatch(writer, customScalarAdapters, value.templateName)
    writer.name("thumbnail")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(PlaceholderWrapperAdapter,
        true)).dispatch(writer, customScalarAdapters, value.thumbnail)
    writer.name("title")
    ScalarAdapters.nonNullStringAdapter.dispatch(writer, customScalarAdapters, value.title)
    writer.name("updatedAt")
    ScalarAdapters.asNonNull(ScalarTypeAdapters.dateAdapter()).dispatch(writer,
        customScalarAdapters, value.updatedAt)
    writer.name("audiomixer")
    ScalarAdapters.asNonNull(ScalarAdapters.withNullability(AudiomixerEntryAdapter,
        true)).dispatch(writer, customScalarAdapters, value.audiomixer)
    writer.name("audioOverlays")
    ScalarAdapters.asNonNull(ScalarAdapters.asList(ScalarAdapters.asNonNull(ScalarAdapters.withNullability(AudioOverlayEntryAdapter,
        true)))).dispatch(writer, customScalarAdapters, value.audioOverlays)
  }

  /**
   * Each position here is a branch number in execute. Append new keys at the end, or renumber
   * every branch after the insertion point.
   */
  private val fieldNames = listOf(
    "_id",
    "_partition",
    "alminTest",
    "backgroundSound",
    "closer",
    "companyId",
    "createdAt",
    "logo",
    "name",
    "opener",
    "orientation",
    "projectDescription",
    "scenes",
    "templateName",
    "thumbnail",
    "title",
    "updatedAt",
    "audiomixer",
    "audioOverlays"
  )
}
