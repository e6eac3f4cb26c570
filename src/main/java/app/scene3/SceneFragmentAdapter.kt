/*
 * Converts a scene between JSON and SceneFragment through 29 hand-listed fields. fromJson loops
 * over the object's keys, uses the index that selectName reports into RESPONSE_NAMES to choose a
 * field, fills one local per field, then builds the SceneFragment. toJson writes the same 29 names
 * in the same order, so its output can be read back by fromJson. Nested objects and lists go
 * through per-type adapters wrapped with obj, list and nullable, while ids, dates and longs go
 * through the shared ScalarAdapters.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes SceneFragment, one field per response name. */
object SceneFragmentAdapter : Adapter<SceneFragment> {
  /**
   * Position in this list is the contract with fromJson: each when branch is keyed by the index
   * selectName returns, so "lut" at position 10 lands in branch 10. Inserting, removing or
   * reordering a name shifts every later branch onto the wrong field and adapter; append new names
   * at the end with a matching branch.
   */
  private val RESPONSE_NAMES = listOf("_id", "_partition", "color", "createdAt", "duration", "dynamicLength", "gdprs", "havePrefiledContent", "logoEnabled", "lowerThirds", "lut", "name", "orderPosition", "placeholderImage", "placeholderImageUrl", "projectId", "sceneDescription", "selectedTake", "symbolOverlays", "takes", "textOverlays", "title", "transition", "virtualBackground", "withSound", "bRoleOffset", "bRoleScenes", "placeholderVideoUrl", "placeholderVideo")

  /**
   * Never calls beginObject or endObject, so the reader must already be inside the scene object,
   * and the caller opens and closes it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment {
    // Every local starts as null; a nullable field stays null both when its key is absent and when
    // it is sent as JSON null, so those two cases cannot be told apart afterwards.
    var _id: BsonObjectId? = null
    var _partition: String? = null
    var color: String? = null
    var createdAt: Date? = null
    var duration: Double? = null
    var dynamicLength: Boolean? = null
    var gdprs: List<SceneFragment.Gdpr>? = null
    var havePrefiledContent: Boolean? = null
    var logoEnabled: Boolean? = null
    var lowerThirds: List<SceneFragment.TeldeDex>? = null
    var lut: SceneFragment.Lut? = null
    var name: String? = null
    var orderPosition: Long? = null
    var placeholderImage: String? = null
    var placeholderImageUrl: SceneFragment.PlaceholderImageUrl? = null
    var projectId: BsonObjectId? = null
    var sceneDescription: String? = null
    var selectedTake: SceneFragment.SelectedTake? = null
    var symbolOverlays: List<SceneFragment.SymbolOverlay>? = null
    var takes: List<SceneFragment.Take>? = null
    var textOverlays: List<SceneFragment.TextOverlay>? = null
    var title: String? = null
    var transition: SceneFragment.Transition? = null
    var virtualBackground: SceneFragment.VirtualBackground? = null
    var withSound: Boolean? = null
    var bRoleOffset: Double? = null
    var bRoleScenes: List<SceneFragment.BRoleScene>? = null
    var placeholderVideoUrl: SceneFragment.PlaceholderVideoUrl? = null
    var placeholderVideo: String? = null
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // one wins.
    while (true) {
      // Any result outside 0 to 28 ends the loop; each branch reads exactly the one value that
      // follows its name.
      when (reader.selectName(RESPONSE_NAMES)) {
        // _id, projectId, createdAt and orderPosition use the shared ScalarAdapters, so their wire
        // format is whatever those adapters define.
        0 -> _id = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        1 -> _partition = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> createdAt = ScalarAdapters.dateAdapter.fromJson(reader, customScalarAdapters)
        4 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The four Boolean fields use the non-null BooleanAdapter and are asserted at construction
        // below.
        5 -> dynamicLength = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // List fields stack three wrappers: obj reads each element as a JSON object, list reads
        // the array, and nullable lets the whole field be null; the elements themselves are not
        // nullable.
        6 -> gdprs = SceneFragmentGdprAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        7 -> havePrefiledContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> logoEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> lowerThirds = SceneFragmentTeldeDexAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Single nested objects skip the list step, so lut may be a JSON object or null but not an
        // array.
        10 -> lut = SceneFragmentLutAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        11 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        12 -> orderPosition = ScalarAdapters.longAdapter.fromJson(reader, customScalarAdapters)
        13 -> placeholderImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> placeholderImageUrl = SceneFragmentPlaceholderImageUrlAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        15 -> projectId = ScalarAdapters.objectIdAdapter.fromJson(reader, customScalarAdapters)
        16 -> sceneDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> selectedTake = SelectedTakeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        18 -> symbolOverlays = SymbolOverlayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        19 -> takes = SceneFragmentTakeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        20 -> textOverlays = SceneFragmentTextOverlayAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        21 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        22 -> transition = SceneFragmentTransitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        23 -> virtualBackground = SceneFragmentVirtualBackgroundAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        24 -> withSound = BooleanAdapter.fromJson(reader, customScalarAdapters)
        25 -> bRoleOffset = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        26 -> bRoleScenes = SceneFragmentBRoleSceneAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        27 -> placeholderVideoUrl = SceneFragmentPlaceholderVideoUrlAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        28 -> placeholderVideo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Ten fields are asserted with !!: _id, _partition, createdAt, dynamicLength,
    // havePrefiledContent, logoEnabled, name, orderPosition, projectId and withSound. If any never
    // appeared, construction throws NullPointerException instead of returning a partial scene; an
    // object with every key except name fails here, not inside the loop.
    return SceneFragment(_id = _id!!, _partition = _partition!!, color = color, createdAt = createdAt!!, duration = duration, dynamicLength = dynamicLength!!, gdprs = gdprs, havePrefiledContent = havePrefiledContent!!, logoEnabled = logoEnabled!!, lowerThirds = lowerThirds, lut = lut, name = name!!, orderPosition = orderPosition!!, placeholderImage = placeholderImage, placeholderImageUrl = placeholderImageUrl, projectId = projectId!!, sceneDescription = sceneDescription, selectedTake = selectedTake, symbolOverlays = symbolOverlays, takes = takes, textOverlays = textOverlays, title = title, transition = transition, virtualBackground = virtualBackground, withSound = withSound!!, bRoleOffset = bRoleOffset, bRoleScenes = bRoleScenes, placeholderVideoUrl = placeholderVideoUrl, placeholderVideo = placeholderVideo)
  }

  /**
   * Writes all 29 names in RESPONSE_NAMES order, each followed at once by its value, and like
   * fromJson leaves opening and closing the surrounding object to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment) {
    writer.name("_id")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value._id)
    writer.name("_partition")
    StringAdapter.toJson(writer, customScalarAdapters, value._partition)
    // Nullable fields are always written, with JSON null for a null value rather than an omitted
    // key, so every scene yields the same 29 keys.
    writer.name("color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("createdAt")
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("duration")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("dynamicLength")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLength)
    writer.name("gdprs")
    SceneFragmentGdprAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.gdprs)
    writer.name("havePrefiledContent")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.havePrefiledContent)
    writer.name("logoEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.logoEnabled)
    writer.name("lowerThirds")
    SceneFragmentTeldeDexAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.lowerThirds)
    writer.name("lut")
    SceneFragmentLutAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.lut)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("orderPosition")
    ScalarAdapters.longAdapter.toJson(writer, customScalarAdapters, value.orderPosition)
    writer.name("placeholderImage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholderImage)
    writer.name("placeholderImageUrl")
    SceneFragmentPlaceholderImageUrlAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.placeholderImageUrl)
    writer.name("projectId")
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.projectId)
    writer.name("sceneDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sceneDescription)
    writer.name("selectedTake")
    SelectedTakeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedTake)
    writer.name("symbolOverlays")
    SymbolOverlayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.symbolOverlays)
    writer.name("takes")
    SceneFragmentTakeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.takes)
    writer.name("textOverlays")
    SceneFragmentTextOverlayAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.textOverlays)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("transition")
    SceneFragmentTransitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.transition)
    writer.name("virtualBackground")
    SceneFragmentVirtualBackgroundAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.virtualBackground)
    writer.name("withSound")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withSound)
    writer.name("bRoleOffset")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bRoleOffset)
    writer.name("bRoleScenes")
    SceneFragmentBRoleSceneAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.bRoleScenes)
    writer.name("placeholderVideoUrl")
    SceneFragmentPlaceholderVideoUrlAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.placeholderVideoUrl)
    writer.name("placeholderVideo")
    // This last pair matches the last entry of RESPONSE_NAMES; a field added to the list and to
    // fromJson also needs a pair here, or it is read but never written.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholderVideo)
  }
}
