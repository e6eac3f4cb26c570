package app.graphql.adapter

import app.collab.input.CollaborativeTextOverlayInsertInput
import app.graphql.scalar.CustomScalars
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.collab.model.v_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Serialises a text overlay insert. Unlike the scene update, most keys are required and are
 * written on every call, whatever they hold.
 */
object TextOverlayInputAdapter : b_2<CollaborativeTextOverlayInsertInput> {
  /**
   * Throws on every call, because this type is only ever written.
   */
  override fun b(reader: f_2, customScalarAdapters: i_2): CollaborativeTextOverlayInsertInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: CollaborativeTextOverlayInsertInput,
  ) {
    // Required and optional keys are interleaved, and the output order is exactly this call order.
    writer.q1("textSizeHeight")
    d_2.c.a(writer, customScalarAdapters, value.textSizeHeight)
    writer.q1("presetId")
    d_2.a.a(writer, customScalarAdapters, value.presetId)
    writer.q1("textPositionX")
    d_2.c.a(writer, customScalarAdapters, value.textPositionX)
    writer.q1("fontName")
    d_2.a.a(writer, customScalarAdapters, value.fontName)
    writer.q1("text")
    d_2.a.a(writer, customScalarAdapters, value.text)
    // Optional fields are only written when they are present.
    if (value.verticalTextPosition is v_2.c_2) {
      writer.q1("verticalTextPosition")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.verticalTextPosition)
    }
    if (value.startTime is v_2.c_2) {
      writer.q1("startTime")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.startTime)
    }
    if (value.textAlignment is v_2.c_2) {
      writer.q1("textAlignment")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.textAlignment)
    }
    if (value.duration is v_2.c_2) {
      writer.q1("duration")
      d_2.e(d_2.j).d(writer, customScalarAdapters, value.duration)
    }
    writer.q1("fontSize")
    // fontSize is required, so it goes straight through CustomScalars.longAdapter without the
    // d_2.e wrapper that the optional keys above use.
    CustomScalars.longAdapter.a(writer, customScalarAdapters, value.fontSize)
    writer.q1("textColor")
    d_2.a.a(writer, customScalarAdapters, value.textColor)
    writer.q1("videoWidth")
    d_2.c.a(writer, customScalarAdapters, value.videoWidth)
    writer.q1("textSizeWidth")
    d_2.c.a(writer, customScalarAdapters, value.textSizeWidth)
    writer.q1("videoHeight")
    d_2.c.a(writer, customScalarAdapters, value.videoHeight)
    writer.q1("textPositionY")
    d_2.c.a(writer, customScalarAdapters, value.textPositionY)
    writer.q1("backgroundColor")
    d_2.a.a(writer, customScalarAdapters, value.backgroundColor)
  }
}
