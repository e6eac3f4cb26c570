/*
 * Converts CollaborativeTextOverlayFragment to and from Apollo JSON. fromJson matches each
 * incoming name against RESPONSE_NAMES, decodes its value into a local, and builds the data class
 * once the loop ends. toJson emits all sixteen fields in a fixed order. Both directions use the
 * same adapter for each field, so changing a field's adapter means changing it in both places.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CollaborativeTextOverlayFragment, one field per response name. */
object TextOverlayFragmentAdapter : Adapter<CollaborativeTextOverlayFragment> {
  /**
   * A name's position in this list is the number that fromJson's when branches match on.
   * Reordering or inserting a name means renumbering those branches; for example, index 3 must
   * stay fontSize.
   */
  private val RESPONSE_NAMES = listOf("backgroundColor", "duration", "fontName", "fontSize", "presetId", "startTime", "text", "textAlignment", "textColor", "textPositionX", "textPositionY", "textSizeHeight", "textSizeWidth", "verticalTextPosition", "videoHeight", "videoWidth")

  /**
   * Every local starts as null, so a field missing from the input can be detected when the object
   * is built.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTextOverlayFragment {
    var backgroundColor: String? = null
    var duration: Double? = null
    var fontName: String? = null
    var fontSize: Long? = null
    var presetId: String? = null
    var startTime: Double? = null
    var text: String? = null
    var textAlignment: String? = null
    var textColor: String? = null
    var textPositionX: Double? = null
    var textPositionY: Double? = null
    var textSizeHeight: Double? = null
    var textSizeWidth: Double? = null
    var verticalTextPosition: String? = null
    var videoHeight: Double? = null
    var videoWidth: Double? = null
    // The loop runs until selectName yields a value outside 0..15, which the else branch treats as
    // the end of the fields. A name that appears twice overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
        // An explicit JSON null and an absent key both leave duration as null.
        1 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> fontName = StringAdapter.fromJson(reader, customScalarAdapters)
        // fontSize is the only field read through ScalarAdapters.longAdapter instead of a built-in
        // Apollo adapter.
        3 -> fontSize = ScalarAdapters.longAdapter.fromJson(reader, customScalarAdapters)
        4 -> presetId = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> startTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> textAlignment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> textColor = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> textPositionX = DoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> textPositionY = DoubleAdapter.fromJson(reader, customScalarAdapters)
        11 -> textSizeHeight = DoubleAdapter.fromJson(reader, customScalarAdapters)
        12 -> textSizeWidth = DoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> verticalTextPosition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> videoHeight = DoubleAdapter.fromJson(reader, customScalarAdapters)
        15 -> videoWidth = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The twelve required fields are asserted with !!. Input that lacks any of them, such as a
    // missing "text" key, throws NullPointerException instead of returning a partial object. The
    // four nullable fields pass through as null.
    return CollaborativeTextOverlayFragment(backgroundColor = backgroundColor!!, duration = duration, fontName = fontName!!, fontSize = fontSize!!, presetId = presetId!!, startTime = startTime, text = text!!, textAlignment = textAlignment, textColor = textColor!!, textPositionX = textPositionX!!, textPositionY = textPositionY!!, textSizeHeight = textSizeHeight!!, textSizeWidth = textSizeWidth!!, verticalTextPosition = verticalTextPosition, videoHeight = videoHeight!!, videoWidth = videoWidth!!)
  }

  /**
   * Writes only name/value pairs and never calls beginObject or endObject, so the caller must have
   * opened the enclosing object and closes it afterwards.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollaborativeTextOverlayFragment) {
    writer.name("backgroundColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    writer.name("duration")
    // Nullable fields are always written by name, and a null value is emitted as JSON null instead
    // of the key being left out.
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("fontName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fontName)
    writer.name("fontSize")
    // Uses the same adapter as fromJson, so a written fontSize reads back as the same Long.
    ScalarAdapters.longAdapter.toJson(writer, customScalarAdapters, value.fontSize)
    writer.name("presetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.presetId)
    writer.name("startTime")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("textAlignment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.textAlignment)
    writer.name("textColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
    writer.name("textPositionX")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionX)
    writer.name("textPositionY")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionY)
    writer.name("textSizeHeight")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeHeight)
    writer.name("textSizeWidth")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeWidth)
    writer.name("verticalTextPosition")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verticalTextPosition)
    writer.name("videoHeight")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.videoHeight)
    writer.name("videoWidth")
    // The output order follows RESPONSE_NAMES throughout, ending with videoWidth.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.videoWidth)
  }
}
