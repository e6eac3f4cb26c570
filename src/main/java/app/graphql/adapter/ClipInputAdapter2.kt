package app.graphql.adapter

import app.collab.input.CollaborativeSceneUpdateInput
import app.graphql.scalar.CustomScalars
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.collab.model.v_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Serialises a CollaborativeSceneUpdateInput into GraphQL variables. Every property is optional
 * and is emitted only when it holds v_2.c_2, so an update carries just the keys the caller set.
 */
object ClipInputAdapter2 : b_2<CollaborativeSceneUpdateInput> {
  /**
   * Reading is not supported. Every call throws IllegalStateException, so this adapter can only be
   * used to write inputs, never to parse a response.
   */
  override fun b(reader: f_2, customScalarAdapters: i_2): CollaborativeSceneUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are written in exactly the order of these blocks, not in alphabetical or declaration
   * order. Nothing links a field to its "_unset" or "_inc" companion: if withSound and
   * withSoundUnset are both present, both keys are written.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: CollaborativeSceneUpdateInput,
  ) {
    // Optional fields are only written when they are present.
    if (value.withSound is v_2.c_2) {
      writer.q1("withSound")
      // The wrapped value itself, not an unwrapped copy, is passed to the adapter chain. The chain
      // is composed again on every call.
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.withSound)
    }
    if (value.orderPosition is v_2.c_2) {
      writer.q1("orderPosition")
      // orderPosition and backgroundBlurRadius go through CustomScalars.longAdapter rather than
      // d_2.j, so they serialise in that scalar's form. createdAt uses dateAdapter, and recordId
      // and projectId use objectIdAdapter.
      d_2.e(d_2.b(CustomScalars.longAdapter)).d(writer, customScalarAdapters, value.orderPosition)
    }
    if (value.dynamicLengthUnset is v_2.c_2) {
      writer.q1("dynamicLength_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.dynamicLengthUnset)
    }
    if (value.havePrefiledContent is v_2.c_2) {
      writer.q1("havePrefiledContent")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.havePrefiledContent)
    }
    if (value.recordId is v_2.c_2) {
      // Here the property name and the key differ: recordId is sent as "_id" and partition as
      // "_partition", and their unset flags use the underscored key too. Renaming the Kotlin
      // property leaves the key unchanged.
      writer.q1("_id")
      d_2.e(d_2.b(CustomScalars.objectIdAdapter)).d(writer, customScalarAdapters, value.recordId)
    }
    if (value.takes is v_2.c_2) {
      writer.q1("takes")
      // This list nesting is repeated for gdprs, lowerThirds, textOverlays and symbolOverlays;
      // only the innermost element adapter differs. takes and gdprs both use
      // VideoFileUpdateInputAdapter for their elements.
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(VideoFileUpdateInputAdapter))))).d(writer, customScalarAdapters, value.takes)
    }
    if (value.transitionUnset is v_2.c_2) {
      writer.q1("transition_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.transitionUnset)
    }
    if (value.lutUnset is v_2.c_2) {
      writer.q1("lut_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.lutUnset)
    }
    if (value.virtualBackground is v_2.c_2) {
      writer.q1("virtualBackground")
      d_2.e(d_2.b(d_2.d(MediaInputAdapter))).d(writer, customScalarAdapters, value.virtualBackground)
    }
    if (value.virtualBackgroundUnset is v_2.c_2) {
      writer.q1("virtualBackground_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.virtualBackgroundUnset)
    }
    if (value.bRoleScenesUnset is v_2.c_2) {
      writer.q1("bRoleScenes_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.bRoleScenesUnset)
    }
    if (value.placeholderImageUrlUnset is v_2.c_2) {
      writer.q1("placeholderImageUrl_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.placeholderImageUrlUnset)
    }
    if (value.placeholderVideoUrlUnset is v_2.c_2) {
      writer.q1("placeholderVideoUrl_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.placeholderVideoUrlUnset)
    }
    if (value.textOverlaysUnset is v_2.c_2) {
      writer.q1("textOverlays_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.textOverlaysUnset)
    }
    if (value.gdprsUnset is v_2.c_2) {
      writer.q1("gdprs_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.gdprsUnset)
    }
    if (value.dynamicLength is v_2.c_2) {
      writer.q1("dynamicLength")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.dynamicLength)
    }
    if (value.lut is v_2.c_2) {
      writer.q1("lut")
      d_2.e(d_2.b(d_2.d(LutFilterAdapter))).d(writer, customScalarAdapters, value.lut)
    }
    if (value.withSoundUnset is v_2.c_2) {
      writer.q1("withSound_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.withSoundUnset)
    }
    if (value.lowerThirdsUnset is v_2.c_2) {
      writer.q1("lowerThirds_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.lowerThirdsUnset)
    }
    if (value.partition is v_2.c_2) {
      writer.q1("_partition")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.partition)
    }
    if (value.durationUnset is v_2.c_2) {
      writer.q1("duration_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.durationUnset)
    }
    if (value.bRoleScenes is v_2.c_2) {
      writer.q1("bRoleScenes")
      d_2.e(d_2.b(d_2.d(OptionalCreateLinkListAdapter))).d(writer, customScalarAdapters, value.bRoleScenes)
    }
    if (value.orderPositionUnset is v_2.c_2) {
      writer.q1("orderPosition_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.orderPositionUnset)
    }
    if (value.placeholderVideo is v_2.c_2) {
      writer.q1("placeholderVideo")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.placeholderVideo)
    }
    if (value.name is v_2.c_2) {
      writer.q1("name")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.name)
    }
    if (value.createdAt is v_2.c_2) {
      writer.q1("createdAt")
      d_2.e(d_2.b(CustomScalars.dateAdapter)).d(writer, customScalarAdapters, value.createdAt)
    }
    if (value.durationInc is v_2.c_2) {
      writer.q1("duration_inc")
      // duration_inc, bRoleOffset and bRoleOffset_inc use the same d_2.j adapter as duration, so
      // an increment is sent in the same form as an absolute value.
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.durationInc)
    }
    if (value.nameUnset is v_2.c_2) {
      writer.q1("name_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.nameUnset)
    }
    if (value.createdAtUnset is v_2.c_2) {
      writer.q1("createdAt_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.createdAtUnset)
    }
    if (value.selectedTake is v_2.c_2) {
      writer.q1("selectedTake")
      d_2.e(d_2.b(d_2.d(VideoFileUpdateInputAdapter))).d(writer, customScalarAdapters, value.selectedTake)
    }
    if (value.logoEnabledUnset is v_2.c_2) {
      writer.q1("logoEnabled_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.logoEnabledUnset)
    }
    if (value.havePrefiledContentUnset is v_2.c_2) {
      writer.q1("havePrefiledContent_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.havePrefiledContentUnset)
    }
    if (value.placeholderImageUnset is v_2.c_2) {
      writer.q1("placeholderImage_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.placeholderImageUnset)
    }
    if (value.titleUnset is v_2.c_2) {
      writer.q1("title_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.titleUnset)
    }
    if (value.backgroundBlurRadius is v_2.c_2) {
      writer.q1("backgroundBlurRadius")
      d_2.e(d_2.b(CustomScalars.longAdapter)).d(writer, customScalarAdapters, value.backgroundBlurRadius)
    }
    if (value.sceneDescriptionUnset is v_2.c_2) {
      writer.q1("sceneDescription_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.sceneDescriptionUnset)
    }
    if (value.bRoleOffset is v_2.c_2) {
      writer.q1("bRoleOffset")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.bRoleOffset)
    }
    if (value.recordIdUnset is v_2.c_2) {
      writer.q1("_id_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.recordIdUnset)
    }
    if (value.backgroundBlurEnabledUnset is v_2.c_2) {
      writer.q1("backgroundBlurEnabled_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.backgroundBlurEnabledUnset)
    }
    if (value.backgroundBlurRadiusUnset is v_2.c_2) {
      writer.q1("backgroundBlurRadius_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.backgroundBlurRadiusUnset)
    }
    if (value.colorUnset is v_2.c_2) {
      writer.q1("color_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.colorUnset)
    }
    if (value.muteBackgroundMusic is v_2.c_2) {
      writer.q1("muteBackgroundMusic")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.muteBackgroundMusic)
    }
    if (value.gdprs is v_2.c_2) {
      writer.q1("gdprs")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(VideoFileUpdateInputAdapter))))).d(writer, customScalarAdapters, value.gdprs)
    }
    if (value.logoEnabled is v_2.c_2) {
      writer.q1("logoEnabled")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.logoEnabled)
    }
    if (value.muteBackgroundMusicUnset is v_2.c_2) {
      writer.q1("muteBackgroundMusic_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.muteBackgroundMusicUnset)
    }
    if (value.placeholderVideoUrl is v_2.c_2) {
      writer.q1("placeholderVideoUrl")
      d_2.e(d_2.b(d_2.d(MediaSourceOptionalInputAdapter))).d(writer, customScalarAdapters, value.placeholderVideoUrl)
    }
    if (value.lowerThirds is v_2.c_2) {
      writer.q1("lowerThirds")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(FilterInputAdapter))))).d(writer, customScalarAdapters, value.lowerThirds)
    }
    if (value.backgroundBlurEnabled is v_2.c_2) {
      writer.q1("backgroundBlurEnabled")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.backgroundBlurEnabled)
    }
    if (value.placeholderImage is v_2.c_2) {
      writer.q1("placeholderImage")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.placeholderImage)
    }
    if (value.textOverlays is v_2.c_2) {
      writer.q1("textOverlays")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(OverlayInputAdapter))))).d(writer, customScalarAdapters, value.textOverlays)
    }
    if (value.selectedTakeUnset is v_2.c_2) {
      writer.q1("selectedTake_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.selectedTakeUnset)
    }
    if (value.projectIdUnset is v_2.c_2) {
      writer.q1("projectId_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.projectIdUnset)
    }
    if (value.symbolOverlaysUnset is v_2.c_2) {
      writer.q1("symbolOverlays_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.symbolOverlaysUnset)
    }
    if (value.sceneDescription is v_2.c_2) {
      writer.q1("sceneDescription")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.sceneDescription)
    }
    if (value.partitionUnset is v_2.c_2) {
      writer.q1("_partition_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.partitionUnset)
    }
    if (value.bRoleOffsetInc is v_2.c_2) {
      writer.q1("bRoleOffset_inc")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.bRoleOffsetInc)
    }
    if (value.projectId is v_2.c_2) {
      writer.q1("projectId")
      d_2.e(d_2.b(CustomScalars.objectIdAdapter)).d(writer, customScalarAdapters, value.projectId)
    }
    if (value.color is v_2.c_2) {
      writer.q1("color")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.color)
    }
    if (value.bRoleOffsetUnset is v_2.c_2) {
      writer.q1("bRoleOffset_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.bRoleOffsetUnset)
    }
    if (value.placeholderVideoUnset is v_2.c_2) {
      writer.q1("placeholderVideo_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.placeholderVideoUnset)
    }
    if (value.duration is v_2.c_2) {
      writer.q1("duration")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.duration)
    }
    if (value.placeholderImageUrl is v_2.c_2) {
      writer.q1("placeholderImageUrl")
      d_2.e(d_2.b(d_2.d(MediaSourceOptionalInputAdapter))).d(writer, customScalarAdapters, value.placeholderImageUrl)
    }
    if (value.title is v_2.c_2) {
      writer.q1("title")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.title)
    }
    if (value.takesUnset is v_2.c_2) {
      writer.q1("takes_unset")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.takesUnset)
    }
    if (value.symbolOverlays is v_2.c_2) {
      writer.q1("symbolOverlays")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(ClipInputAdapter))))).d(writer, customScalarAdapters, value.symbolOverlays)
    }
    if (value.transition is v_2.c_2) {
      writer.q1("transition")
      d_2.e(d_2.b(d_2.d(TransitionOptionalInputAdapter))).d(writer, customScalarAdapters, value.transition)
    }
  }
}
