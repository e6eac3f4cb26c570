package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeTextOverlayUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import app.collab.scalar.CustomTypeAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes CollaborativeTextOverlayUpdateInput into a request body. It only writes: this input
 * type is never read back from a response.
 */
object OverlayInputAdapter : Adapter<CollaborativeTextOverlayUpdateInput> {
  /**
   * dispatch is the Adapter entry point and only forwards to write, so both paths produce the same
   * output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) { return write(writer, customScalarAdapters, value) }

  /**
   * Always throws, because an input type is never parsed from a response. Reaching this means the
   * adapter was attached to an output position.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTextOverlayUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits only name/value pairs, so the caller must have opened the enclosing JSON object and must
   * close it afterwards. Each property is an Optional, and Absent leaves the key out entirely, so
   * only the fields being changed are sent. For example, if only text = Present("Hi") and
   * textColorUnset = Present(true) are set, the output is "text":"Hi","textColor_unset":true. Keys
   * follow the order of the checks below, not the property order.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) {
    // Wire keys use _inc and _unset suffixes while the Kotlin properties are camelCase. Renaming a
    // field means changing both the property and its string literal. Every _unset key is a
    // Boolean, and every _inc key seen here is a Double.
    if (value.textColor is Optional.Present) {
      writer.name("textColor")
      // asPresent lets the inner adapter accept the Optional wrapper. The Present check just
      // above guarantees it is never handed Absent.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.textColor)
    }
    if (value.backgroundColor is Optional.Present) {
      writer.name("backgroundColor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.backgroundColor)
    }
    if (value.fontSize is Optional.Present) {
      writer.name("fontSize")
      // fontSize is the only field here that goes through a custom scalar adapter,
      // CustomTypeAdapters.longAdapter, instead of a built-in one. Its encoding therefore follows
      // that adapter. Unlike most numeric fields, it has no _inc key.
      CustomTypeAdapters.longAdapter.nullable().present().toJson(writer, customScalarAdapters, value.fontSize)
    }
    if (value.verticalTextPositionUnset is Optional.Present) {
      writer.name("verticalTextPosition_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.verticalTextPositionUnset)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
    }
    if (value.textPositionXInc is Optional.Present) {
      writer.name("textPositionX_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textPositionXInc)
    }
    if (value.textPositionYUnset is Optional.Present) {
      writer.name("textPositionY_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textPositionYUnset)
    }
    if (value.textSizeHeightUnset is Optional.Present) {
      writer.name("textSizeHeight_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textSizeHeightUnset)
    }
    if (value.textSizeHeight is Optional.Present) {
      writer.name("textSizeHeight")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textSizeHeight)
    }
    if (value.presetIdUnset is Optional.Present) {
      writer.name("presetId_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.presetIdUnset)
    }
    if (value.textSizeHeightInc is Optional.Present) {
      writer.name("textSizeHeight_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textSizeHeightInc)
    }
    if (value.textPositionYInc is Optional.Present) {
      writer.name("textPositionY_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textPositionYInc)
    }
    if (value.backgroundColorUnset is Optional.Present) {
      writer.name("backgroundColor_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundColorUnset)
    }
    if (value.fontName is Optional.Present) {
      writer.name("fontName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fontName)
    }
    if (value.textPositionY is Optional.Present) {
      writer.name("textPositionY")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textPositionY)
    }
    if (value.textAlignment is Optional.Present) {
      writer.name("textAlignment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.textAlignment)
    }
    if (value.videoWidth is Optional.Present) {
      writer.name("videoWidth")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.videoWidth)
    }
    if (value.text is Optional.Present) {
      writer.name("text")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.text)
    }
    if (value.textAlignmentUnset is Optional.Present) {
      writer.name("textAlignment_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textAlignmentUnset)
    }
    if (value.textPositionXUnset is Optional.Present) {
      writer.name("textPositionX_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textPositionXUnset)
    }
    if (value.textSizeWidthInc is Optional.Present) {
      writer.name("textSizeWidth_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textSizeWidthInc)
    }
    if (value.textUnset is Optional.Present) {
      writer.name("text_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textUnset)
    }
    if (value.durationInc is Optional.Present) {
      writer.name("duration_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.durationInc)
    }
    if (value.videoWidthUnset is Optional.Present) {
      writer.name("videoWidth_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.videoWidthUnset)
    }
    if (value.startTimeInc is Optional.Present) {
      writer.name("startTime_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.startTimeInc)
    }
    if (value.startTimeUnset is Optional.Present) {
      writer.name("startTime_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.startTimeUnset)
    }
    if (value.videoHeightUnset is Optional.Present) {
      writer.name("videoHeight_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.videoHeightUnset)
    }
    if (value.fontSizeUnset is Optional.Present) {
      writer.name("fontSize_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.fontSizeUnset)
    }
    if (value.verticalTextPosition is Optional.Present) {
      writer.name("verticalTextPosition")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.verticalTextPosition)
    }
    if (value.textSizeWidthUnset is Optional.Present) {
      writer.name("textSizeWidth_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textSizeWidthUnset)
    }
    if (value.fontNameUnset is Optional.Present) {
      writer.name("fontName_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.fontNameUnset)
    }
    if (value.durationUnset is Optional.Present) {
      writer.name("duration_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.durationUnset)
    }
    if (value.presetId is Optional.Present) {
      writer.name("presetId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.presetId)
    }
    if (value.textColorUnset is Optional.Present) {
      writer.name("textColor_unset")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.textColorUnset)
    }
    if (value.videoWidthInc is Optional.Present) {
      writer.name("videoWidth_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.videoWidthInc)
    }
    if (value.textPositionX is Optional.Present) {
      writer.name("textPositionX")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textPositionX)
    }
    if (value.videoHeight is Optional.Present) {
      writer.name("videoHeight")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.videoHeight)
    }
    if (value.videoHeightInc is Optional.Present) {
      writer.name("videoHeight_inc")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.videoHeightInc)
    }
    if (value.textSizeWidth is Optional.Present) {
      writer.name("textSizeWidth")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.textSizeWidth)
    }
    if (value.duration is Optional.Present) {
      writer.name("duration")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
