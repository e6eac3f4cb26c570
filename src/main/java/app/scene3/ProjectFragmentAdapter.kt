/*
 * Converts ProjectFragment to and from the fields of one JSON object with nineteen response names.
 * fromJson reads each name into a nullable local. Plain values use built-in string adapters, the
 * object id and dates use ScalarAdapters, and nested objects and lists use per-type adapters
 * wrapped in obj(true). After the loop it builds ProjectFragment, forcing the seven required
 * fields. toJson writes all nineteen names in RESPONSE_NAMES order, so optional fields that are
 * null still appear with a JSON null value.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes ProjectFragment, one field per response name. */
object ProjectFragmentAdapter : Adapter<ProjectFragment> {
  /**
   * Positions matter: audiomixer and audioOverlays sit at 17 and 18 after the alphabetical names,
   * and the when in fromJson uses those same numbers. Adding a name anywhere but the end shifts
   * every later branch.
   */
  private val RESPONSE_NAMES = listOf("_id", "_partition", "alminTest", "backgroundSound", "closer", "companyId", "createdAt", "logo", "name", "opener", "orientation", "projectDescription", "scenes", "templateName", "thumbnail", "title", "updatedAt", "audiomixer", "audioOverlays")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectFragment {
    var _id: BsonObjectId? = null
    var _partition: String? = null
    var alminTest: String? = null
    var backgroundSound: String? = null
    var closer: ProjectFragment.Closer? = null
    var companyId: String? = null
    var createdAt: Date? = null
    var logo: String? = null
    var name: String? = null
    var opener: ProjectFragment.Opener? = null
    var orientation: String? = null
    var projectDescription: String? = null
    var scenes: List<ProjectFragment.Scene>? = null
    var templateName: String? = null
    var thumbnail: ProjectFragment.Thumbnail? = null
    var title: String? = null
    var updatedAt: Date? = null
    var audiomixer: ProjectFragment.Audiomixer? = null
    var audioOverlays: List<ProjectFragment.AudioOverlay>? = null
    // Names arrive in whatever order the input uses, and each one picks its branch by index:
    // "title" gives 15 and "_id" gives 0. The loop stops once selectName returns no listed index.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The object id and both dates go through ScalarAdapters rather than built-in adapters.
        // createdAt is read without nullable(), while updatedAt at index 16 is wrapped in
        // nullable().
        0 -> _id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        1 -> _partition = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> alminTest = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> backgroundSound = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Nested objects use obj(true), which buffers them before the inner adapter runs.
        // ProjectFragmentSceneAdapter and ProjectFragmentThumbnailAdapter depend on that buffer,
        // because they rewind to read their object a second time.
        4 -> closer = CloserEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> companyId = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> createdAt = ScalarAdapters.dateAdapter.fromJson(reader, customScalarAdapters)
        7 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> opener = OpenerEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> orientation = StringAdapter.fromJson(reader, customScalarAdapters)
        11 -> projectDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // list().nullable() accepts a JSON null for the whole list. Each element is read as an
        // object with no element-level nullable() wrapper.
        12 -> scenes = ProjectFragmentSceneAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        13 -> templateName = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null thumbnail is caught by nullable() and stored as null before
        // ProjectFragmentThumbnailAdapter is reached.
        14 -> thumbnail = ProjectFragmentThumbnailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        15 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> updatedAt = ScalarAdapters.dateAdapter.nullable().fromJson(reader, customScalarAdapters)
        17 -> audiomixer = AudiomixerEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        18 -> audioOverlays = AudioOverlayEntryAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Seven !! checks (_id, _partition, companyId, createdAt, name, orientation and templateName)
    // throw if that name never appeared. The other twelve fields pass through as null.
    return ProjectFragment(_id = _id!!, _partition = _partition!!, alminTest = alminTest, backgroundSound = backgroundSound, closer = closer, companyId = companyId!!, createdAt = createdAt!!, logo = logo, name = name!!, opener = opener, orientation = orientation!!, projectDescription = projectDescription, scenes = scenes, templateName = templateName!!, thumbnail = thumbnail, title = title, updatedAt = updatedAt, audiomixer = audiomixer, audioOverlays = audioOverlays)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectFragment) {
    // Writing follows RESPONSE_NAMES order, so the output object's field order matches the list
    // used for reading.
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    writer.name("_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value._partition)
    writer.name("alminTest")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alminTest)
    writer.name("backgroundSound")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundSound)
    writer.name("closer")
    // Null optional values are still written: the nullable() wrappers emit a JSON null after the
    // name instead of dropping the field.
    CloserEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.closer)
    writer.name("companyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
    writer.name("createdAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("logo")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("opener")
    OpenerEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.opener)
    writer.name("orientation")
    StringAdapter.toJson(writer, customScalarAdapters, value.orientation)
    writer.name("projectDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.projectDescription)
    writer.name("scenes")
    // Each scene is written through obj(true), which supplies the element's braces, since
    // ProjectFragmentSceneAdapter writes only field names and values.
    ProjectFragmentSceneAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.scenes)
    writer.name("templateName")
    StringAdapter.toJson(writer, customScalarAdapters, value.templateName)
    writer.name("thumbnail")
    ProjectFragmentThumbnailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnail)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("updatedAt")
    ScalarAdapters.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("audiomixer")
    AudiomixerEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.audiomixer)
    writer.name("audioOverlays")
    // audioOverlays is written last, matching its index 18 in RESPONSE_NAMES.
    AudioOverlayEntryAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.audioOverlays)
  }
}
