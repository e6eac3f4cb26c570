package app.graphql

import app.collections.formatIsoUtc
import app.collections.parseIsoUtc
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object ScalarAdapters {

    /**
     * A null string falls back to an empty string instead of failing here.
     */
    val objectIdAdapter = object : b_2<BsonObjectId> {
        override fun b(
            reader: f_2,
            customScalarAdapters: i_2
        ): BsonObjectId = BsonObjectId(reader.nextString() ?: "")

        override fun a(
            writer: g_2,
            customScalarAdapters: i_2,
            value: BsonObjectId
        ) {
            writer.X(value.toHexString())
        }
    }

    val dateAdapter = object : b_2<Date> {
        // A null string, or a null parse result, gives the current time rather than null.
        override fun b(
            reader: f_2,
            customScalarAdapters: i_2
        ): Date = reader.nextString()?.run(::parseIsoUtc) ?: Date()

        override fun a(
            writer: g_2,
            customScalarAdapters: i_2,
            value: Date
        ) {
            // When formatting yields null, nothing is written for this value.
            formatIsoUtc(value)?.let {
                writer.X(it)
            }
        }
    }

    val longAdapter = object : b_2<Long> {
        override fun b(
            reader: f_2,
            customScalarAdapters: i_2
        ): Long = reader.nextLong()

        override fun a(
            writer: g_2,
            customScalarAdapters: i_2,
            value: Long
        ) {
            // Written as a string, though the reader side reads it with nextLong.
            writer.X(value.toString())
        }
    }
}
