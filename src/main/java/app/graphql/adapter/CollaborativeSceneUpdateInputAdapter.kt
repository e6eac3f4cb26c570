/*
 * Writes a scene update input as the fields of a GraphQL variables object, one key for each
 * property that holds Optional.Present, while fromJson refuses to read. Each present value goes
 * through an adapter picked by its type: nullable Boolean, String or Double adapters for plain
 * fields, ScalarAdapters for the Long, date and object-id scalars, and the nested update-input
 * adapters for objects and lists. Nested objects are wrapped with obj(), which opens and closes a
 * JSON object around the wrapped adapter's fields. toJson itself writes only names and values,
 * never a begin or end, so its caller must already have this object open. Takes, gdprs and
 * selectedTake all go through CollaborativeSceneTakeUpdateInputAdapter, so a change to that
 * adapter reaches all three.
 */
package app.graphql.adapter





import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeSceneUpdateInput
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises a CollaborativeSceneUpdateInput into GraphQL variables. Every property is optional
 * and is emitted only when it holds Optional.Present, so an update carries just the keys the caller set.
 */
object CollaborativeSceneUpdateInputAdapter : Adapter<CollaborativeSceneUpdateInput> {
  /**
   * Reading is not supported. Every call throws IllegalStateException, so this adapter can only be
   * used to write inputs, never to parse a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeSceneUpdateInput {
    // The reader is never touched, so any stream position or content gives the same exception, and
    // callers must not route responses through this adapter.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are written in exactly the order of these blocks, not in alphabetical or declaration
   * order. Nothing links a field to its "_unset" or "_inc" companion: if withSound and
   * withSound_unset are both present, both keys are written.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollaborativeSceneUpdateInput,
  ) {
    // Optional fields are only written when they are present.
    if (value.withSound is Optional.Present<*>) {
      // Each block writes a name and then exactly one value. A name written without a value, or a
      // value without a name, would leave the JsonWriter in an invalid state for the next key, so
      // any new block must keep the pair together.
      writer.name("withSound")
      // The wrapped value itself, not an unwrapped copy, is passed to the adapter chain. The chain
      // is composed again on every call.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.withSound.getOrThrow())
    }
    // Optional.Absent and Optional.Present(null) differ on the wire. Absent skips this block and
    // sends no key. Present(null) enters it, and nullable() writes "orderPosition": null.
    // Present(5L) writes the value through longAdapter.
    if (value.orderPosition is Optional.Present<*>) {
      writer.name("orderPosition")
      // orderPosition and backgroundBlurRadius go through ScalarAdapters.longAdapter rather than
      // NullableDoubleAdapter, so they serialise in that scalar's form. createdAt uses dateAdapter, and recordId
      // and projectId use objectIdAdapter.
      ScalarAdapters.longAdapter.nullable().toJson(writer, customScalarAdapters, value.orderPosition.getOrThrow())
    }
    // dynamicLength_unset comes out well before dynamicLength further down. A caller that sets
    // both gets both keys, the flag first, e.g. "dynamicLength_unset": true ... "dynamicLength":
    // false.
    if (value.dynamicLength_unset is Optional.Present<*>) {
      writer.name("dynamicLength_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLength_unset.getOrThrow())
    }
    // The key is spelled exactly as the property, havePrefiledContent, and its _unset flag follows
    // the same spelling, so the spelling must match the schema field.
    if (value.havePrefiledContent is Optional.Present<*>) {
      writer.name("havePrefiledContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.havePrefiledContent.getOrThrow())
    }
    // The value goes through objectIdAdapter wrapped in nullable(), so Present(null) sends "_id":
    // null rather than passing null to the scalar adapter.
    if (value._id is Optional.Present<*>) {
      // Here the property name and the key differ: recordId is sent as "_id" and partition as
      // "_partition", and their unset flags use the underscored key too. Renaming the Kotlin
      // property leaves the key unchanged.
      writer.name("_id")
      ScalarAdapters.objectIdAdapter.nullable().toJson(writer, customScalarAdapters, value._id.getOrThrow())
    }
    // The adapter builds from the inside out. obj() wraps each take in braces, the inner
    // nullable() lets a list element be null, list() writes the array, and the outer nullable()
    // allows the whole list to be null. For example, Present(listOf(a, null)) gives [{...a's
    // present keys...}, null], and Present(null) gives "takes": null.
    if (value.takes is Optional.Present<*>) {
      writer.name("takes")
      // This list nesting is repeated for gdprs, lowerThirds, textOverlays and symbolOverlays;
      // only the innermost element adapter differs. takes and gdprs both use
      // CollaborativeSceneTakeUpdateInputAdapter for their elements.
      CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.takes.getOrThrow())
    }
    if (value.transition_unset is Optional.Present<*>) {
      writer.name("transition_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.transition_unset.getOrThrow())
    }
    if (value.lut_unset is Optional.Present<*>) {
      writer.name("lut_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.lut_unset.getOrThrow())
    }
    // This nested object uses CompanyVirtualBackgroundUpdateInputAdapter under obj().nullable(),
    // so a present non-null value becomes its own JSON object holding whatever keys that adapter
    // writes.
    if (value.virtualBackground is Optional.Present<*>) {
      writer.name("virtualBackground")
      CompanyVirtualBackgroundUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.virtualBackground.getOrThrow())
    }
    if (value.virtualBackground_unset is Optional.Present<*>) {
      writer.name("virtualBackground_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.virtualBackground_unset.getOrThrow())
    }
    if (value.bRoleScenes_unset is Optional.Present<*>) {
      writer.name("bRoleScenes_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bRoleScenes_unset.getOrThrow())
    }
    if (value.placeholderImageUrl_unset is Optional.Present<*>) {
      writer.name("placeholderImageUrl_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.placeholderImageUrl_unset.getOrThrow())
    }
    if (value.placeholderVideoUrl_unset is Optional.Present<*>) {
      writer.name("placeholderVideoUrl_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.placeholderVideoUrl_unset.getOrThrow())
    }
    if (value.textOverlays_unset is Optional.Present<*>) {
      writer.name("textOverlays_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textOverlays_unset.getOrThrow())
    }
    if (value.gdprs_unset is Optional.Present<*>) {
      writer.name("gdprs_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.gdprs_unset.getOrThrow())
    }
    if (value.dynamicLength is Optional.Present<*>) {
      writer.name("dynamicLength")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLength.getOrThrow())
    }
    // lut is a single nested object, not a list, so it takes obj().nullable() without list().
    if (value.lut is Optional.Present<*>) {
      writer.name("lut")
      CollaborativeLutUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lut.getOrThrow())
    }
    if (value.withSound_unset is Optional.Present<*>) {
      writer.name("withSound_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.withSound_unset.getOrThrow())
    }
    if (value.lowerThirds_unset is Optional.Present<*>) {
      writer.name("lowerThirds_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.lowerThirds_unset.getOrThrow())
    }
    // _partition is a plain nullable string. Unlike _id it uses no custom scalar, so its value is
    // written as given.
    if (value._partition is Optional.Present<*>) {
      writer.name("_partition")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value._partition.getOrThrow())
    }
    if (value.duration_unset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.duration_unset.getOrThrow())
    }
    // bRoleScenes is written as one relation object through
    // CollaborativeSceneBRoleScenesRelationInputAdapter, not as a list of scenes, even though the
    // name is plural.
    if (value.bRoleScenes is Optional.Present<*>) {
      writer.name("bRoleScenes")
      CollaborativeSceneBRoleScenesRelationInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bRoleScenes.getOrThrow())
    }
    if (value.orderPosition_unset is Optional.Present<*>) {
      writer.name("orderPosition_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.orderPosition_unset.getOrThrow())
    }
    if (value.placeholderVideo is Optional.Present<*>) {
      writer.name("placeholderVideo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholderVideo.getOrThrow())
    }
    // name, title, sceneDescription, color, placeholderImage and placeholderVideo are all plain
    // nullable strings written through NullableStringAdapter.
    if (value.name is Optional.Present<*>) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name.getOrThrow())
    }
    // createdAt goes through dateAdapter with nullable(), so Present(null) writes JSON null and a
    // present date is written in that scalar's form.
    if (value.createdAt is Optional.Present<*>) {
      writer.name("createdAt")
      ScalarAdapters.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt.getOrThrow())
    }
    if (value.duration_inc is Optional.Present<*>) {
      writer.name("duration_inc")
      // duration_inc, bRoleOffset and bRoleOffset_inc use the same NullableDoubleAdapter adapter as duration, so
      // an increment is sent in the same form as an absolute value.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration_inc.getOrThrow())
    }
    if (value.name_unset is Optional.Present<*>) {
      writer.name("name_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.name_unset.getOrThrow())
    }
    if (value.createdAt_unset is Optional.Present<*>) {
      writer.name("createdAt_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.createdAt_unset.getOrThrow())
    }
    // selectedTake reuses the element adapter of takes, but as a single object: obj().nullable()
    // with no list() layer. The same take shape therefore appears both inside the takes array and
    // here.
    if (value.selectedTake is Optional.Present<*>) {
      writer.name("selectedTake")
      CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.selectedTake.getOrThrow())
    }
    if (value.logoEnabled_unset is Optional.Present<*>) {
      writer.name("logoEnabled_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.logoEnabled_unset.getOrThrow())
    }
    if (value.havePrefiledContent_unset is Optional.Present<*>) {
      writer.name("havePrefiledContent_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.havePrefiledContent_unset.getOrThrow())
    }
    if (value.placeholderImage_unset is Optional.Present<*>) {
      writer.name("placeholderImage_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.placeholderImage_unset.getOrThrow())
    }
    if (value.title_unset is Optional.Present<*>) {
      writer.name("title_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.title_unset.getOrThrow())
    }
    // backgroundBlurRadius is written through longAdapter like orderPosition, so it is not written
    // as a Double, unlike duration and bRoleOffset.
    if (value.backgroundBlurRadius is Optional.Present<*>) {
      writer.name("backgroundBlurRadius")
      ScalarAdapters.longAdapter.nullable().toJson(writer, customScalarAdapters, value.backgroundBlurRadius.getOrThrow())
    }
    if (value.sceneDescription_unset is Optional.Present<*>) {
      writer.name("sceneDescription_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sceneDescription_unset.getOrThrow())
    }
    if (value.bRoleOffset is Optional.Present<*>) {
      writer.name("bRoleOffset")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bRoleOffset.getOrThrow())
    }
    if (value._id_unset is Optional.Present<*>) {
      writer.name("_id_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value._id_unset.getOrThrow())
    }
    if (value.backgroundBlurEnabled_unset is Optional.Present<*>) {
      writer.name("backgroundBlurEnabled_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backgroundBlurEnabled_unset.getOrThrow())
    }
    if (value.backgroundBlurRadius_unset is Optional.Present<*>) {
      writer.name("backgroundBlurRadius_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backgroundBlurRadius_unset.getOrThrow())
    }
    if (value.color_unset is Optional.Present<*>) {
      writer.name("color_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.color_unset.getOrThrow())
    }
    if (value.muteBackgroundMusic is Optional.Present<*>) {
      writer.name("muteBackgroundMusic")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.muteBackgroundMusic.getOrThrow())
    }
    // gdprs elements are serialised as take update inputs, with the same nesting as takes. An
    // element therefore carries take keys such as fileName or leftVideoTrim.
    if (value.gdprs is Optional.Present<*>) {
      writer.name("gdprs")
      CollaborativeSceneTakeUpdateInputAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.gdprs.getOrThrow())
    }
    if (value.logoEnabled is Optional.Present<*>) {
      writer.name("logoEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.logoEnabled.getOrThrow())
    }
    if (value.muteBackgroundMusic_unset is Optional.Present<*>) {
      writer.name("muteBackgroundMusic_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.muteBackgroundMusic_unset.getOrThrow())
    }
    // placeholderVideoUrl and placeholderImageUrl both use
    // CollaborativeUrlDetailUpdateInputAdapter, the adapter a take uses for its urlDetails, so all
    // three URL objects share one shape.
    if (value.placeholderVideoUrl is Optional.Present<*>) {
      writer.name("placeholderVideoUrl")
      CollaborativeUrlDetailUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.placeholderVideoUrl.getOrThrow())
    }
    // Each lower-third element goes through CollaborativeTeldeDexUpdateInputAdapter, whose write
    // emits only its present keys, with obj() supplying the braces. An element with only name =
    // Present("x") becomes {"name":"x"}, and one with no fields present becomes {}.
    if (value.lowerThirds is Optional.Present<*>) {
      writer.name("lowerThirds")
      CollaborativeTeldeDexUpdateInputAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.lowerThirds.getOrThrow())
    }
    if (value.backgroundBlurEnabled is Optional.Present<*>) {
      writer.name("backgroundBlurEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backgroundBlurEnabled.getOrThrow())
    }
    if (value.placeholderImage is Optional.Present<*>) {
      writer.name("placeholderImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholderImage.getOrThrow())
    }
    // textOverlays uses the same list nesting as takes, with
    // CollaborativeTextOverlayUpdateInputAdapter as the element adapter.
    if (value.textOverlays is Optional.Present<*>) {
      writer.name("textOverlays")
      CollaborativeTextOverlayUpdateInputAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.textOverlays.getOrThrow())
    }
    if (value.selectedTake_unset is Optional.Present<*>) {
      writer.name("selectedTake_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selectedTake_unset.getOrThrow())
    }
    if (value.projectId_unset is Optional.Present<*>) {
      writer.name("projectId_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.projectId_unset.getOrThrow())
    }
    if (value.symbolOverlays_unset is Optional.Present<*>) {
      writer.name("symbolOverlays_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.symbolOverlays_unset.getOrThrow())
    }
    if (value.sceneDescription is Optional.Present<*>) {
      writer.name("sceneDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sceneDescription.getOrThrow())
    }
    if (value._partition_unset is Optional.Present<*>) {
      writer.name("_partition_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value._partition_unset.getOrThrow())
    }
    // bRoleOffset_inc is checked independently of bRoleOffset and bRoleOffset_unset. If all three
    // are present, all three keys are written, in the order of these blocks.
    if (value.bRoleOffset_inc is Optional.Present<*>) {
      writer.name("bRoleOffset_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bRoleOffset_inc.getOrThrow())
    }
    // projectId, like _id, goes through objectIdAdapter wrapped in nullable().
    if (value.projectId is Optional.Present<*>) {
      writer.name("projectId")
      ScalarAdapters.objectIdAdapter.nullable().toJson(writer, customScalarAdapters, value.projectId.getOrThrow())
    }
    if (value.color is Optional.Present<*>) {
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color.getOrThrow())
    }
    if (value.bRoleOffset_unset is Optional.Present<*>) {
      writer.name("bRoleOffset_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bRoleOffset_unset.getOrThrow())
    }
    if (value.placeholderVideo_unset is Optional.Present<*>) {
      writer.name("placeholderVideo_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.placeholderVideo_unset.getOrThrow())
    }
    // duration is written after duration_inc and duration_unset. For example, with duration =
    // Present(4.0) and duration_inc = Present(1.0), the output has "duration_inc": 1.0 before
    // "duration": 4.0.
    if (value.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration.getOrThrow())
    }
    if (value.placeholderImageUrl is Optional.Present<*>) {
      writer.name("placeholderImageUrl")
      CollaborativeUrlDetailUpdateInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.placeholderImageUrl.getOrThrow())
    }
    if (value.title is Optional.Present<*>) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title.getOrThrow())
    }
    // takes_unset is written near the end, long after takes, so a takes array and its unset flag
    // are not adjacent in the output.
    if (value.takes_unset is Optional.Present<*>) {
      writer.name("takes_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.takes_unset.getOrThrow())
    }
    // symbolOverlays elements use CompanySymbolUpdateInputAdapter inside the same
    // list().nullable() nesting as the other overlay lists.
    if (value.symbolOverlays is Optional.Present<*>) {
      writer.name("symbolOverlays")
      CompanySymbolUpdateInputAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.symbolOverlays.getOrThrow())
    }
    // transition is the last key written. It is a single object through
    // TransitionOptionalInputAdapter, and its unset flag, transition_unset, went out near the
    // start.
    if (value.transition is Optional.Present<*>) {
      writer.name("transition")
      TransitionOptionalInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.transition.getOrThrow())
    }
  }
}
