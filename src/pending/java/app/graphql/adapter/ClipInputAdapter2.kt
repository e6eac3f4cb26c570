package app.graphql.adapter





import com.apollographql.apollo3.api.Optional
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
object ClipInputAdapter2 : Adapter<CollaborativeSceneUpdateInput> {
  /**
   * Reading is not supported. Every call throws IllegalStateException, so this adapter can only be
   * used to write inputs, never to parse a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeSceneUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are written in exactly the order of these blocks, not in alphabetical or declaration
   * order. Nothing links a field to its "_unset" or "_inc" companion: if withSound and
   * withSoundUnset are both present, both keys are written.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollaborativeSceneUpdateInput,
  ) {
    // Optional fields are only written when they are present.
    if (value.withSound is Optional.Present) {
      writer.name("withSound")
      // The wrapped value itself, not an unwrapped copy, is passed to the adapter chain. The chain
      // is composed again on every call.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.withSound)
    }
    if (value.orderPosition is Optional.Present) {
      writer.name("orderPosition")
      // orderPosition and backgroundBlurRadius go through ScalarAdapters.longAdapter rather than
      // NullableDoubleAdapter, so they serialise in that scalar's form. createdAt uses dateAdapter, and recordId
      // and projectId use objectIdAdapter.
      ScalarAdapters.longAdapter.nullable().present().toJson(writer, customScalarAdapters, value.orderPosition)
    }
    if (value.dynamicLengthUnset is Optional.Present) {
      writer.name("dynamicLength_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.dynamicLengthUnset)
    }
    if (value.havePrefiledContent is Optional.Present) {
      writer.name("havePrefiledContent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.havePrefiledContent)
    }
    if (value.recordId is Optional.Present) {
      // Here the property name and the key differ: recordId is sent as "_id" and partition as
      // "_partition", and their unset flags use the underscored key too. Renaming the Kotlin
      // property leaves the key unchanged.
      writer.name("_id")
      ScalarAdapters.objectIdAdapter.nullable().present().toJson(writer, customScalarAdapters, value.recordId)
    }
    if (value.takes is Optional.Present) {
      writer.name("takes")
      // This list nesting is repeated for gdprs, lowerThirds, textOverlays and symbolOverlays;
      // only the innermost element adapter differs. takes and gdprs both use
      // VideoFileUpdateInputAdapter for their elements.
      VideoFileUpdateInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.takes)
    }
    if (value.transitionUnset is Optional.Present) {
      writer.name("transition_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.transitionUnset)
    }
    if (value.lutUnset is Optional.Present) {
      writer.name("lut_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.lutUnset)
    }
    if (value.virtualBackground is Optional.Present) {
      writer.name("virtualBackground")
      MediaInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.virtualBackground)
    }
    if (value.virtualBackgroundUnset is Optional.Present) {
      writer.name("virtualBackground_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.virtualBackgroundUnset)
    }
    if (value.bRoleScenesUnset is Optional.Present) {
      writer.name("bRoleScenes_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.bRoleScenesUnset)
    }
    if (value.placeholderImageUrlUnset is Optional.Present) {
      writer.name("placeholderImageUrl_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.placeholderImageUrlUnset)
    }
    if (value.placeholderVideoUrlUnset is Optional.Present) {
      writer.name("placeholderVideoUrl_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.placeholderVideoUrlUnset)
    }
    if (value.textOverlaysUnset is Optional.Present) {
      writer.name("textOverlays_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textOverlaysUnset)
    }
    if (value.gdprsUnset is Optional.Present) {
      writer.name("gdprs_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.gdprsUnset)
    }
    if (value.dynamicLength is Optional.Present) {
      writer.name("dynamicLength")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.dynamicLength)
    }
    if (value.lut is Optional.Present) {
      writer.name("lut")
      LutFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.lut)
    }
    if (value.withSoundUnset is Optional.Present) {
      writer.name("withSound_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.withSoundUnset)
    }
    if (value.lowerThirdsUnset is Optional.Present) {
      writer.name("lowerThirds_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.lowerThirdsUnset)
    }
    if (value.partition is Optional.Present) {
      writer.name("_partition")
      i.present().toJson(writer, customScalarAdapters, value.partition)
    }
    if (value.durationUnset is Optional.Present) {
      writer.name("duration_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.durationUnset)
    }
    if (value.bRoleScenes is Optional.Present) {
      writer.name("bRoleScenes")
      OptionalCreateLinkListAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bRoleScenes)
    }
    if (value.orderPositionUnset is Optional.Present) {
      writer.name("orderPosition_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.orderPositionUnset)
    }
    if (value.placeholderVideo is Optional.Present) {
      writer.name("placeholderVideo")
      i.present().toJson(writer, customScalarAdapters, value.placeholderVideo)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      i.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      ScalarAdapters.dateAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
    if (value.durationInc is Optional.Present) {
      writer.name("duration_inc")
      // duration_inc, bRoleOffset and bRoleOffset_inc use the same NullableDoubleAdapter adapter as duration, so
      // an increment is sent in the same form as an absolute value.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.durationInc)
    }
    if (value.nameUnset is Optional.Present) {
      writer.name("name_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.nameUnset)
    }
    if (value.createdAtUnset is Optional.Present) {
      writer.name("createdAt_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.createdAtUnset)
    }
    if (value.selectedTake is Optional.Present) {
      writer.name("selectedTake")
      VideoFileUpdateInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.selectedTake)
    }
    if (value.logoEnabledUnset is Optional.Present) {
      writer.name("logoEnabled_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.logoEnabledUnset)
    }
    if (value.havePrefiledContentUnset is Optional.Present) {
      writer.name("havePrefiledContent_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.havePrefiledContentUnset)
    }
    if (value.placeholderImageUnset is Optional.Present) {
      writer.name("placeholderImage_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.placeholderImageUnset)
    }
    if (value.titleUnset is Optional.Present) {
      writer.name("title_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.titleUnset)
    }
    if (value.backgroundBlurRadius is Optional.Present) {
      writer.name("backgroundBlurRadius")
      ScalarAdapters.longAdapter.nullable().present().toJson(writer, customScalarAdapters, value.backgroundBlurRadius)
    }
    if (value.sceneDescriptionUnset is Optional.Present) {
      writer.name("sceneDescription_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sceneDescriptionUnset)
    }
    if (value.bRoleOffset is Optional.Present) {
      writer.name("bRoleOffset")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.bRoleOffset)
    }
    if (value.recordIdUnset is Optional.Present) {
      writer.name("_id_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.recordIdUnset)
    }
    if (value.backgroundBlurEnabledUnset is Optional.Present) {
      writer.name("backgroundBlurEnabled_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundBlurEnabledUnset)
    }
    if (value.backgroundBlurRadiusUnset is Optional.Present) {
      writer.name("backgroundBlurRadius_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundBlurRadiusUnset)
    }
    if (value.colorUnset is Optional.Present) {
      writer.name("color_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.colorUnset)
    }
    if (value.muteBackgroundMusic is Optional.Present) {
      writer.name("muteBackgroundMusic")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.muteBackgroundMusic)
    }
    if (value.gdprs is Optional.Present) {
      writer.name("gdprs")
      VideoFileUpdateInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.gdprs)
    }
    if (value.logoEnabled is Optional.Present) {
      writer.name("logoEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.logoEnabled)
    }
    if (value.muteBackgroundMusicUnset is Optional.Present) {
      writer.name("muteBackgroundMusic_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.muteBackgroundMusicUnset)
    }
    if (value.placeholderVideoUrl is Optional.Present) {
      writer.name("placeholderVideoUrl")
      MediaSourceOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placeholderVideoUrl)
    }
    if (value.lowerThirds is Optional.Present) {
      writer.name("lowerThirds")
      FilterInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.lowerThirds)
    }
    if (value.backgroundBlurEnabled is Optional.Present) {
      writer.name("backgroundBlurEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundBlurEnabled)
    }
    if (value.placeholderImage is Optional.Present) {
      writer.name("placeholderImage")
      i.present().toJson(writer, customScalarAdapters, value.placeholderImage)
    }
    if (value.textOverlays is Optional.Present) {
      writer.name("textOverlays")
      OverlayInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.textOverlays)
    }
    if (value.selectedTakeUnset is Optional.Present) {
      writer.name("selectedTake_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.selectedTakeUnset)
    }
    if (value.projectIdUnset is Optional.Present) {
      writer.name("projectId_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.projectIdUnset)
    }
    if (value.symbolOverlaysUnset is Optional.Present) {
      writer.name("symbolOverlays_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.symbolOverlaysUnset)
    }
    if (value.sceneDescription is Optional.Present) {
      writer.name("sceneDescription")
      i.present().toJson(writer, customScalarAdapters, value.sceneDescription)
    }
    if (value.partitionUnset is Optional.Present) {
      writer.name("_partition_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.partitionUnset)
    }
    if (value.bRoleOffsetInc is Optional.Present) {
      writer.name("bRoleOffset_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.bRoleOffsetInc)
    }
    if (value.projectId is Optional.Present) {
      writer.name("projectId")
      ScalarAdapters.objectIdAdapter.nullable().present().toJson(writer, customScalarAdapters, value.projectId)
    }
    if (value.color is Optional.Present) {
      writer.name("color")
      i.present().toJson(writer, customScalarAdapters, value.color)
    }
    if (value.bRoleOffsetUnset is Optional.Present) {
      writer.name("bRoleOffset_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.bRoleOffsetUnset)
    }
    if (value.placeholderVideoUnset is Optional.Present) {
      writer.name("placeholderVideo_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.placeholderVideoUnset)
    }
    if (value.duration is Optional.Present) {
      writer.name("duration")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.duration)
    }
    if (value.placeholderImageUrl is Optional.Present) {
      writer.name("placeholderImageUrl")
      MediaSourceOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placeholderImageUrl)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      i.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.takesUnset is Optional.Present) {
      writer.name("takes_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.takesUnset)
    }
    if (value.symbolOverlays is Optional.Present) {
      writer.name("symbolOverlays")
      ClipInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.symbolOverlays)
    }
    if (value.transition is Optional.Present) {
      writer.name("transition")
      TransitionOptionalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.transition)
    }
  }
}
