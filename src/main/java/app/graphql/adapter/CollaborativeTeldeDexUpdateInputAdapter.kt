/*
 * Turns a CollaborativeTeldeDexUpdateInput into JSON name/value pairs. Every field is Optional, so
 * write may emit anything from no keys to all seven, always in the fixed order of its checks.
 * Value fields are paired with _unset booleans, and startTime also has a startTime_inc companion;
 * each of these keys is written independently of the others.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.list
import app.collab.input.CollaborativeTeldeDexUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializer for CollaborativeTeldeDexUpdateInput. It only writes: an input type is always sent
 * to the server and never read back.
 */
object CollaborativeTeldeDexUpdateInputAdapter : Adapter<CollaborativeTeldeDexUpdateInput> {
    /**
     * Because every field is optional, a value with all fields Absent makes write emit nothing,
     * which leaves the caller's object empty as {}.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeTeldeDexUpdateInput,
    ) = write(writer, customScalarAdapters, value)

    /**
     * The exception is thrown before reader is used, so no token is consumed.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeTeldeDexUpdateInput = throw IllegalStateException("Input type used in output position")

    /**
     * A key is emitted only when its Optional is Present, so an Absent field sends no key at all.
     * This method writes no object begin or end, so the caller must already have the object open.
     */
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeTeldeDexUpdateInput,
    ) {
        if (value.name_unset is Optional.Present<*>) {
            writer.name("name_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.name_unset.getOrThrow())
        }
        if (value.startTime is Optional.Present<*>) {
            writer.name("startTime")
            // startTime, startTime_inc and startTime_unset are separate keys. If all three are
            // Present, all three are written, for example startTime: 1.5, startTime_inc: 0.5,
            // startTime_unset: false.
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime.getOrThrow())
        }
        if (value.startTime_inc is Optional.Present<*>) {
            writer.name("startTime_inc")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.startTime_inc.getOrThrow())
        }
        if (value.startTime_unset is Optional.Present<*>) {
            writer.name("startTime_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startTime_unset.getOrThrow())
        }
        if (value.texts is Optional.Present<*>) {
            writer.name("texts")
            // list().nullable() writes the list itself or null, and NullableStringAdapter lets
            // each entry be null. So texts = Present(listOf("a", null)) writes texts: ["a", null].
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.texts.getOrThrow())
        }
        if (value.texts_unset is Optional.Present<*>) {
            writer.name("texts_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.texts_unset.getOrThrow())
        }
        if (value.name is Optional.Present<*>) {
            // name is checked last, although name_unset was written first, so these two keys are
            // not next to each other in the output.
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name.getOrThrow())
        }
    }
}
