/*
 * Holds Apollo adapters that convert GraphQL custom scalars between JSON and Kotlin types: object
 * ids as hex strings, dates as ISO UTC strings, and longs.
 */
package app.graphql

import app.collections.formatIsoUtc
import app.collections.parseIsoUtc
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarAdapters {

    val objectIdAdapter = object : Adapter<BsonObjectId> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): BsonObjectId = BsonObjectId(reader.nextString() ?: "")

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BsonObjectId
        ) {
            // Written as hex, the same form that fromJson reads back.
            writer.value(value.toHexString())
        }
    }

    val dateAdapter = object : Adapter<Date> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Date = reader.nextString()?.parseIsoUtc() ?: Date()

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Date
        ) {
            // When formatIsoUtc returns null, nothing is written for this value.
            value.formatIsoUtc()?.let {
                writer.value(it)
            }
        }
    }

    val longAdapter = object : Adapter<Long> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Long = reader.nextLong()

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Long
        ) {
            // Written as a string, so 42 appears as "42" in the JSON.
            writer.value(value.toString())
        }
    }
}
