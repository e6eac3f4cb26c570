/*
 * Turns a CollaborativeSceneTakeUpdateInput into the name/value pairs of a GraphQL update input,
 * in which every field is an Optional and only Present ones produce a key. Eleven value fields
 * each have a matching _unset flag written through NullableBooleanAdapter, and five Double fields
 * also have an _inc key. toJson hands straight to write, and fromJson always throws, so the
 * adapter serves request variables only. Each block checks for Present before unwrapping with
 * getOrThrow, so write never throws on an Absent field, and an input whose fields are all Absent
 * writes no keys.
 */
package app.graphql.adapter



import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.collab.input.CollaborativeSceneTakeUpdateInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Stateless singleton: the same instance serves every call, and nothing carries over from one
 * write to the next.
 */
object CollaborativeSceneTakeUpdateInputAdapter : Adapter<CollaborativeSceneTakeUpdateInput> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeUpdateInput,
    ) {
        write(
            writer,
            customScalarAdapters,
            value,
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CollaborativeSceneTakeUpdateInput {
        // Reaching this means the adapter was placed in a response position, and the reader is not
        // consumed before the throw.
        throw IllegalStateException("Input type used in output position")
    }

    // Every field is optional and only written when it is present.
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeUpdateInput,
    ) {
        // The Present check guards getOrThrow, which would throw on Absent. Present(null) passes
        // the check and writes "createdAt_unset": null, while Present(true) writes
        // "createdAt_unset": true.
        if (value.createdAt_unset is Optional.Present<*>) {
            writer.name("createdAt_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.createdAt_unset.getOrThrow())
        }
        if (value.leftSpeedOffset_unset is Optional.Present<*>) {
            writer.name("leftSpeedOffset_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.leftSpeedOffset_unset.getOrThrow())
        }
        if (value.id is Optional.Present<*>) {
            // id is a nullable String, so Present(null) sends an explicit null for id, and the
            // separate id_unset key is written only from its own field.
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id.getOrThrow())
        }
        if (value.rightSpeedOffset_unset is Optional.Present<*>) {
            writer.name("rightSpeedOffset_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rightSpeedOffset_unset.getOrThrow())
        }
        if (value.leftVideoTrim is Optional.Present<*>) {
            writer.name("leftVideoTrim")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.leftVideoTrim.getOrThrow())
        }
        if (value.fileName is Optional.Present<*>) {
            writer.name("fileName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName.getOrThrow())
        }
        if (value.contentType is Optional.Present<*>) {
            writer.name("contentType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType.getOrThrow())
        }
        if (value.id_unset is Optional.Present<*>) {
            writer.name("id_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.id_unset.getOrThrow())
        }
        if (value.videoSpeed_unset is Optional.Present<*>) {
            writer.name("videoSpeed_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.videoSpeed_unset.getOrThrow())
        }
        if (value.fileName_unset is Optional.Present<*>) {
            writer.name("fileName_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fileName_unset.getOrThrow())
        }
        if (value.urlDetails_unset is Optional.Present<*>) {
            writer.name("urlDetails_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.urlDetails_unset.getOrThrow())
        }
        if (value.rightVideoTrim is Optional.Present<*>) {
            writer.name("rightVideoTrim")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rightVideoTrim.getOrThrow())
        }
        // write checks no combinations, so if deleted and deleted_unset are both Present, both
        // keys are written in the order of these blocks.
        if (value.deleted is Optional.Present<*>) {
            writer.name("deleted")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted.getOrThrow())
        }
        if (value.deleted_unset is Optional.Present<*>) {
            writer.name("deleted_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted_unset.getOrThrow())
        }
        // "_inc" keys exist only for the Double fields leftSpeedOffset, rightSpeedOffset,
        // leftVideoTrim, rightVideoTrim and videoSpeed. All of them go through
        // NullableDoubleAdapter.
        if (value.leftSpeedOffset_inc is Optional.Present<*>) {
            // leftSpeedOffset_inc is written before leftSpeedOffset itself. When both are Present,
            // the output holds "leftSpeedOffset_inc": 0.5 first and "leftSpeedOffset": 2.0 later.
            writer.name("leftSpeedOffset_inc")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.leftSpeedOffset_inc.getOrThrow())
        }
        if (value.contentType_unset is Optional.Present<*>) {
            writer.name("contentType_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.contentType_unset.getOrThrow())
        }
        if (value.rightVideoTrim_inc is Optional.Present<*>) {
            writer.name("rightVideoTrim_inc")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rightVideoTrim_inc.getOrThrow())
        }
        if (value.leftSpeedOffset is Optional.Present<*>) {
            writer.name("leftSpeedOffset")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.leftSpeedOffset.getOrThrow())
        }
        // This goes through CollaborativeUrlDetailUpdateInputAdapter, not the insert's
        // CollaborativeUrlDetailInsertInputAdapter, so the nested object follows a different adapter from the one
        // used on insert.
        if (value.urlDetails is Optional.Present<*>) {
            writer.name("urlDetails")
            CollaborativeUrlDetailUpdateInputAdapter.nullable().toJson(writer, customScalarAdapters, value.urlDetails.getOrThrow())
        }
        if (value.rightVideoTrim_unset is Optional.Present<*>) {
            writer.name("rightVideoTrim_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rightVideoTrim_unset.getOrThrow())
        }
        if (value.videoSpeed_inc is Optional.Present<*>) {
            writer.name("videoSpeed_inc")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoSpeed_inc.getOrThrow())
        }
        // This uses the same qualified dateAdapter as the insert's createdAt, wrapped in nullable
        // and written only when present.
        if (value.createdAt is Optional.Present<*>) {
            writer.name("createdAt")
            // nullable() lets Present(null) write "createdAt": null, while a non-null value is
            // handed on to dateAdapter together with customScalarAdapters.
            app.graphql.ScalarAdapters.dateAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt.getOrThrow())
        }
        if (value.videoSpeed is Optional.Present<*>) {
            writer.name("videoSpeed")
            // videoSpeed, videoSpeed_inc and videoSpeed_unset are three independent keys, and any
            // subset of them may appear in one output.
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoSpeed.getOrThrow())
        }
        if (value.leftVideoTrim_inc is Optional.Present<*>) {
            writer.name("leftVideoTrim_inc")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.leftVideoTrim_inc.getOrThrow())
        }
        if (value.leftVideoTrim_unset is Optional.Present<*>) {
            writer.name("leftVideoTrim_unset")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.leftVideoTrim_unset.getOrThrow())
        }
        if (value.rightSpeedOffset is Optional.Present<*>) {
            writer.name("rightSpeedOffset")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rightSpeedOffset.getOrThrow())
        }
        if (value.rightSpeedOffset_inc is Optional.Present<*>) {
            writer.name("rightSpeedOffset_inc")
            // rightSpeedOffset_inc is the last key. write adds no closing brace, so whoever opened
            // the object must close it.
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rightSpeedOffset_inc.getOrThrow())
        }
    }
}
