/*
 * Turns a CollaborativeTextOverlayInsertInput into the JSON object sent as a GraphQL input
 * argument; the conversion only goes one way, because reading it back throws. toJson writes each
 * key with writer.name and then its value through the matching Apollo scalar adapter. It never
 * opens or closes the object itself, so the caller must do that around it. Required keys are
 * always written, while the four Optional keys appear only when a value is set.
 */
package app.graphql.adapter




import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeTextOverlayInsertInput
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextOverlayInputAdapter : Adapter<CollaborativeTextOverlayInsertInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollaborativeTextOverlayInsertInput {
    // Input types are only ever serialized into requests, so any attempt to parse one from a
    // response fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollaborativeTextOverlayInsertInput,
  ) {
    // Keys are emitted in the order of these statements, and each name call must be followed by
    // exactly one value write, or the JSON stream is left invalid.
    writer.name("textSizeHeight")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeHeight)
    writer.name("presetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.presetId)
    writer.name("textPositionX")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionX)
    writer.name("fontName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fontName)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    // Optional fields are only written when they are present.
    if (value.verticalTextPosition is Optional.Present) {
      writer.name("verticalTextPosition")
      // present() unwraps Optional.Present, so Present(null) writes "verticalTextPosition": null,
      // which differs from Absent, where the key is left out entirely.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.verticalTextPosition)
    }
    if (value.startTime is Optional.Present) {
      writer.name("startTime")
      // For example, Optional.Present(2.5) writes "startTime": 2.5, and Optional.Absent writes
      // nothing.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.startTime)
    }
    if (value.textAlignment is Optional.Present) {
      writer.name("textAlignment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.textAlignment)
    }
    if (value.duration is Optional.Present) {
      writer.name("duration")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.duration)
    }
    writer.name("fontSize")
    // fontSize is required, so it goes straight through ScalarAdapters.longAdapter without the
    // e wrapper that the optional keys above use.
    ScalarAdapters.longAdapter.toJson(writer, customScalarAdapters, value.fontSize)
    // StringAdapter and DoubleAdapter take non-null values, so these remaining keys are always
    // written.
    writer.name("textColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
    writer.name("videoWidth")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.videoWidth)
    writer.name("textSizeWidth")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textSizeWidth)
    writer.name("videoHeight")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.videoHeight)
    writer.name("textPositionY")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textPositionY)
    writer.name("backgroundColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
  }
}
