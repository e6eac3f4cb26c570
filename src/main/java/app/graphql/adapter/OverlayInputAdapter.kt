package app.graphql.adapter

import app.collab.input.CollaborativeTextOverlayUpdateInput
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.Optional2
import app.collab.model.ScalarAdapters
import app.collab.scalar.CustomTypeAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

/**
 * Serializes CollaborativeTextOverlayUpdateInput into a request body. It only writes: this input
 * type is never read back from a response.
 */
object OverlayInputAdapter : Invoker<CollaborativeTextOverlayUpdateInput> {
  /**
   * dispatch is the Invoker entry point and only forwards to write, so both paths produce the same
   * output.
   */
  override fun dispatch(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) { return write(writer, customScalarAdapters, value) }

  /**
   * Always throws, because an input type is never parsed from a response. Reaching this means the
   * adapter was attached to an output position.
   */
  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTextOverlayUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits only name/value pairs, so the caller must have opened the enclosing JSON object and must
   * close it afterwards. Each property is an Optional2, and Absent leaves the key out entirely, so
   * only the fields being changed are sent. For example, if only text = Present("Hi") and
   * textColorUnset = Present(true) are set, the output is "text":"Hi","textColor_unset":true. Keys
   * follow the order of the checks below, not the property order.
   */
  fun write(writer: JsonSink, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) {
    // Wire keys use _inc and _unset suffixes while the Kotlin properties are camelCase. Renaming a
    // field means changing both the property and its string literal. Every _unset key is a
    // Boolean, and every _inc key seen here is a Double.
    if (value.textColor is Optional2.Present) {
      writer.name("textColor")
      // asPresent lets the inner adapter accept the Optional2 wrapper. The Present check just
      // above guarantees it is never handed Absent.
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.textColor)
    }
    if (value.backgroundColor is Optional2.Present) {
      writer.name("backgroundColor")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.backgroundColor)
    }
    if (value.fontSize is Optional2.Present) {
      writer.name("fontSize")
      // fontSize is the only field here that goes through a custom scalar adapter,
      // CustomTypeAdapters.longAdapter, instead of a built-in one. Its encoding therefore follows
      // that adapter. Unlike most numeric fields, it has no _inc key.
      ScalarAdapters.asPresent(ScalarAdapters.asNonNull(CustomTypeAdapters.longAdapter)).write(writer, customScalarAdapters, value.fontSize)
    }
    if (value.verticalTextPositionUnset is Optional2.Present) {
      writer.name("verticalTextPosition_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.verticalTextPositionUnset)
    }
    if (value.startTime is Optional2.Present) {
      writer.name("startTime")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.startTime)
    }
    if (value.textPositionXInc is Optional2.Present) {
      writer.name("textPositionX_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textPositionXInc)
    }
    if (value.textPositionYUnset is Optional2.Present) {
      writer.name("textPositionY_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textPositionYUnset)
    }
    if (value.textSizeHeightUnset is Optional2.Present) {
      writer.name("textSizeHeight_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textSizeHeightUnset)
    }
    if (value.textSizeHeight is Optional2.Present) {
      writer.name("textSizeHeight")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textSizeHeight)
    }
    if (value.presetIdUnset is Optional2.Present) {
      writer.name("presetId_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.presetIdUnset)
    }
    if (value.textSizeHeightInc is Optional2.Present) {
      writer.name("textSizeHeight_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textSizeHeightInc)
    }
    if (value.textPositionYInc is Optional2.Present) {
      writer.name("textPositionY_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textPositionYInc)
    }
    if (value.backgroundColorUnset is Optional2.Present) {
      writer.name("backgroundColor_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.backgroundColorUnset)
    }
    if (value.fontName is Optional2.Present) {
      writer.name("fontName")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.fontName)
    }
    if (value.textPositionY is Optional2.Present) {
      writer.name("textPositionY")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textPositionY)
    }
    if (value.textAlignment is Optional2.Present) {
      writer.name("textAlignment")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.textAlignment)
    }
    if (value.videoWidth is Optional2.Present) {
      writer.name("videoWidth")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.videoWidth)
    }
    if (value.text is Optional2.Present) {
      writer.name("text")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.text)
    }
    if (value.textAlignmentUnset is Optional2.Present) {
      writer.name("textAlignment_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textAlignmentUnset)
    }
    if (value.textPositionXUnset is Optional2.Present) {
      writer.name("textPositionX_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textPositionXUnset)
    }
    if (value.textSizeWidthInc is Optional2.Present) {
      writer.name("textSizeWidth_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textSizeWidthInc)
    }
    if (value.textUnset is Optional2.Present) {
      writer.name("text_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textUnset)
    }
    if (value.durationInc is Optional2.Present) {
      writer.name("duration_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.durationInc)
    }
    if (value.videoWidthUnset is Optional2.Present) {
      writer.name("videoWidth_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.videoWidthUnset)
    }
    if (value.startTimeInc is Optional2.Present) {
      writer.name("startTime_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.startTimeInc)
    }
    if (value.startTimeUnset is Optional2.Present) {
      writer.name("startTime_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.startTimeUnset)
    }
    if (value.videoHeightUnset is Optional2.Present) {
      writer.name("videoHeight_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.videoHeightUnset)
    }
    if (value.fontSizeUnset is Optional2.Present) {
      writer.name("fontSize_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.fontSizeUnset)
    }
    if (value.verticalTextPosition is Optional2.Present) {
      writer.name("verticalTextPosition")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.verticalTextPosition)
    }
    if (value.textSizeWidthUnset is Optional2.Present) {
      writer.name("textSizeWidth_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textSizeWidthUnset)
    }
    if (value.fontNameUnset is Optional2.Present) {
      writer.name("fontName_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.fontNameUnset)
    }
    if (value.durationUnset is Optional2.Present) {
      writer.name("duration_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.durationUnset)
    }
    if (value.presetId is Optional2.Present) {
      writer.name("presetId")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullStringAdapter).write(writer, customScalarAdapters, value.presetId)
    }
    if (value.textColorUnset is Optional2.Present) {
      writer.name("textColor_unset")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullBooleanAdapter).write(writer, customScalarAdapters, value.textColorUnset)
    }
    if (value.videoWidthInc is Optional2.Present) {
      writer.name("videoWidth_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.videoWidthInc)
    }
    if (value.textPositionX is Optional2.Present) {
      writer.name("textPositionX")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textPositionX)
    }
    if (value.videoHeight is Optional2.Present) {
      writer.name("videoHeight")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.videoHeight)
    }
    if (value.videoHeightInc is Optional2.Present) {
      writer.name("videoHeight_inc")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.videoHeightInc)
    }
    if (value.textSizeWidth is Optional2.Present) {
      writer.name("textSizeWidth")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.textSizeWidth)
    }
    if (value.duration is Optional2.Present) {
      writer.name("duration")
      ScalarAdapters.asPresent(ScalarAdapters.nonNullDoubleAdapter).write(writer, customScalarAdapters, value.duration)
    }
  }
}
