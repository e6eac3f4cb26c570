/*
 * Serializes a text overlay update into GraphQL input JSON for the Apollo runtime, writing nothing
 * for properties that are not being changed. write walks forty Optional properties in a fixed
 * order and emits a name/value pair for each one that is Present. Most overlay properties appear
 * as up to three keys: a plain value to set, an _unset Boolean and, for eight numeric ones, an
 * _inc amount. The adapter holds no state, and decoding in the other direction is not supported.
 */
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
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds no fields, so every call depends only on its arguments and one shared instance can serve
 * all callers.
 */
object CollaborativeTextOverlayUpdateInputAdapter : Adapter<CollaborativeTextOverlayUpdateInput> {
  /**
   * toJson is the Adapter entry point and only forwards to write, so both paths produce the same
   * output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) { return write(writer, customScalarAdapters, value) }

  /**
   * Reading is not implemented: any call throws IllegalStateException, so this adapter may only be
   * used where values are written, never where a response is parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTextOverlayUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits only name/value pairs, so the caller must have opened the enclosing JSON object and must
   * close it afterwards. Each property is an Optional, and Absent leaves the key out entirely, so
   * only the fields being changed are sent. For example, if only text = Present("Hi") and
   * textColor_unset = Present(true) are set, the output is "text":"Hi","textColor_unset":true. Keys
   * follow the order of the checks below, not the property order.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayUpdateInput) {
    // Present(null) is not the same as Absent: the key is still written, and NullableStringAdapter
    // emits a JSON null for it, so textColor = Present(null) gives "textColor":null while Absent
    // gives no key at all.
    if (value.textColor is Optional.Present<*>) {
      writer.name("textColor")
      // asPresent lets the inner adapter accept the Optional wrapper. The Present check just
      // above guarantees it is never handed Absent.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor.getOrThrow())
    }
    // backgroundColor and backgroundColor_unset are independent Optionals checked in separate
    // blocks; if both are Present, both keys are written, and this adapter does not reconcile
    // them.
    if (value.backgroundColor is Optional.Present<*>) {
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor.getOrThrow())
    }
    if (value.fontSize is Optional.Present<*>) {
      writer.name("fontSize")
      // fontSize is the only field here that goes through a custom scalar adapter,
      // ScalarAdapters.longAdapter, instead of a built-in one. Its encoding therefore follows
      // that adapter. Unlike most numeric fields, it has no _inc key.
      ScalarAdapters.longAdapter.nullable().toJson(writer, customScalarAdapters, value.fontSize.getOrThrow())
    }
    // The _unset keys carry a nullable Boolean, so Present(false) and Present(null) are also
    // written, as false and null respectively; only Absent drops the key.
    if (value.verticalTextPosition_unset is Optional.Present<*>) {
      writer.name("verticalTextPosition_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verticalTextPosition_unset.getOrThrow())
    }
    if (value.startTime is Optional.Present<*>) {
      writer.name("startTime")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime.getOrThrow())
    }
    // _inc keys use the same NullableDoubleAdapter as their plain counterpart, e.g.
    // textPositionX_inc = Present(2.5) with textPositionX Absent gives only
    // "textPositionX_inc":2.5.
    if (value.textPositionX_inc is Optional.Present<*>) {
      writer.name("textPositionX_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionX_inc.getOrThrow())
    }
    if (value.textPositionY_unset is Optional.Present<*>) {
      writer.name("textPositionY_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textPositionY_unset.getOrThrow())
    }
    if (value.textSizeHeight_unset is Optional.Present<*>) {
      writer.name("textSizeHeight_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textSizeHeight_unset.getOrThrow())
    }
    if (value.textSizeHeight is Optional.Present<*>) {
      writer.name("textSizeHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeHeight.getOrThrow())
    }
    // presetId_unset is a Boolean like the other _unset keys, while presetId itself, checked near
    // the end, is a String with no _inc key.
    if (value.presetId_unset is Optional.Present<*>) {
      writer.name("presetId_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.presetId_unset.getOrThrow())
    }
    if (value.textSizeHeight_inc is Optional.Present<*>) {
      writer.name("textSizeHeight_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeHeight_inc.getOrThrow())
    }
    if (value.textPositionY_inc is Optional.Present<*>) {
      writer.name("textPositionY_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionY_inc.getOrThrow())
    }
    if (value.backgroundColor_unset is Optional.Present<*>) {
      writer.name("backgroundColor_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backgroundColor_unset.getOrThrow())
    }
    // fontName is one of seven String fields, with textColor, backgroundColor, textAlignment,
    // text, verticalTextPosition and presetId; none of these has an _inc key, only a plain key and
    // an _unset key.
    if (value.fontName is Optional.Present<*>) {
      writer.name("fontName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fontName.getOrThrow())
    }
    if (value.textPositionY is Optional.Present<*>) {
      writer.name("textPositionY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionY.getOrThrow())
    }
    if (value.textAlignment is Optional.Present<*>) {
      writer.name("textAlignment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.textAlignment.getOrThrow())
    }
    if (value.videoWidth is Optional.Present<*>) {
      writer.name("videoWidth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoWidth.getOrThrow())
    }
    if (value.text is Optional.Present<*>) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text.getOrThrow())
    }
    if (value.textAlignment_unset is Optional.Present<*>) {
      writer.name("textAlignment_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textAlignment_unset.getOrThrow())
    }
    if (value.textPositionX_unset is Optional.Present<*>) {
      writer.name("textPositionX_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textPositionX_unset.getOrThrow())
    }
    if (value.textSizeWidth_inc is Optional.Present<*>) {
      writer.name("textSizeWidth_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeWidth_inc.getOrThrow())
    }
    if (value.text_unset is Optional.Present<*>) {
      writer.name("text_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.text_unset.getOrThrow())
    }
    // duration_inc is written here but duration itself comes in the last block, so a consumer of
    // this payload cannot rely on a field's keys appearing next to each other.
    if (value.duration_inc is Optional.Present<*>) {
      writer.name("duration_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration_inc.getOrThrow())
    }
    if (value.videoWidth_unset is Optional.Present<*>) {
      writer.name("videoWidth_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.videoWidth_unset.getOrThrow())
    }
    if (value.startTime_inc is Optional.Present<*>) {
      writer.name("startTime_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime_inc.getOrThrow())
    }
    if (value.startTime_unset is Optional.Present<*>) {
      writer.name("startTime_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startTime_unset.getOrThrow())
    }
    if (value.videoHeight_unset is Optional.Present<*>) {
      writer.name("videoHeight_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.videoHeight_unset.getOrThrow())
    }
    // fontSize_unset goes through the plain NullableBooleanAdapter, not the custom scalar adapter
    // used for fontSize, so changing fontSize's scalar encoding leaves this key unchanged.
    if (value.fontSize_unset is Optional.Present<*>) {
      writer.name("fontSize_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fontSize_unset.getOrThrow())
    }
    if (value.verticalTextPosition is Optional.Present<*>) {
      writer.name("verticalTextPosition")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verticalTextPosition.getOrThrow())
    }
    if (value.textSizeWidth_unset is Optional.Present<*>) {
      writer.name("textSizeWidth_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textSizeWidth_unset.getOrThrow())
    }
    if (value.fontName_unset is Optional.Present<*>) {
      writer.name("fontName_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fontName_unset.getOrThrow())
    }
    if (value.duration_unset is Optional.Present<*>) {
      writer.name("duration_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.duration_unset.getOrThrow())
    }
    if (value.presetId is Optional.Present<*>) {
      writer.name("presetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.presetId.getOrThrow())
    }
    if (value.textColor_unset is Optional.Present<*>) {
      writer.name("textColor_unset")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.textColor_unset.getOrThrow())
    }
    if (value.videoWidth_inc is Optional.Present<*>) {
      writer.name("videoWidth_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoWidth_inc.getOrThrow())
    }
    if (value.textPositionX is Optional.Present<*>) {
      writer.name("textPositionX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionX.getOrThrow())
    }
    if (value.videoHeight is Optional.Present<*>) {
      writer.name("videoHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoHeight.getOrThrow())
    }
    if (value.videoHeight_inc is Optional.Present<*>) {
      writer.name("videoHeight_inc")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoHeight_inc.getOrThrow())
    }
    if (value.textSizeWidth is Optional.Present<*>) {
      writer.name("textSizeWidth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeWidth.getOrThrow())
    }
    // A new field needs its own block with the matching key and an adapter that fits the
    // property's type, e.g. a Double? property needs NullableDoubleAdapter; a block that is left
    // out means that property is silently never sent.
    if (value.duration is Optional.Present<*>) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration.getOrThrow())
    }
  }
}
