/*
 * Defines shared Apollo JSON adapters for the built-in scalars and for file uploads, together with
 * non-null and nullable wrappers built from them and extension functions that wrap any adapter.
 * Each scalar adapter maps one JSON value kind to one Kotlin type in both directions. The nullable
 * variants use NullableAdapter to turn a JSON null into Optional.Absent. The wrapper values are
 * built from the base adapters when the file's properties are initialized in order, so every base
 * adapter must be declared above the wrappers that use it.
 */
package app.collab.model


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.json.JsonUtils
import app.graphql.json.JsonWriters

@JvmField
val stringAdapter: Adapter<String> = object : Adapter<String> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: String
  ) {
    writer.stringValue(value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    // The !! makes a null result from nextString throw NullPointerException instead of returning
    // null.
    return reader.nextString()!!
  }
}

@JvmField
val intAdapter: Adapter<Int> = object : Adapter<Int> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Int
  ) {
    writer.intValue(value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Int {
    return reader.nextInt()
  }
}

@JvmField
val doubleAdapter: Adapter<Double> = object : Adapter<Double> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Double
  ) {
    writer.doubleValue(value)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Double {
    return reader.nextDouble()
  }
}

@JvmField
val floatAdapter: Adapter<Float> = object : Adapter<Float> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Float
  ) {
    // Floats go out as JSON doubles. For example, 1.5f is written as 1.5.
    writer.doubleValue(value.toDouble())
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Float {
    // The double that is read is narrowed with toFloat. For example, 0.1 comes back as the nearest
    // float, about 0.100000001.
    return reader.nextDouble().toFloat()
  }
}

@JvmField
val longAdapter: Adapter<Long> = object : Adapter<Long> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Long
  ) {
    // Longs use the writer's long form, so large values are not passed through a double.
    writer.longValue(value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Long {
    return reader.nextLong()
  }
}

@JvmField
val booleanAdapter: Adapter<Boolean> = object : Adapter<Boolean> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Boolean
  ) {
    writer.booleanValue(value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boolean {
    return reader.nextBoolean()
  }
}

@JvmField
val anyAdapter: Adapter<Any> = object : Adapter<Any> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any
  ) {
    // Values of any type are written through JsonWriters.writeAny and read back through
    // JsonUtils.readAny.
    JsonWriters.writeAny(writer, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // A null result from readAny fails this !! assertion with NullPointerException.
    return JsonUtils.readAny(reader)!!
  }
}

@JvmField
val fileUploadAdapter: Adapter<FileUpload> = object : Adapter<FileUpload> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FileUpload
  ) {
    // Both toJson and fromJson only pass their arguments on to writeValue and readValue.
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FileUpload
  ) {
    // The upload object is passed as it is to rawValue and is not converted to a JSON scalar
    // first.
    writer.rawValue(value)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FileUpload {
    return readValue(reader, customScalarAdapters)
  }

  fun readValue(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FileUpload {
    // Reading always throws, so this adapter works only for values being written out.
    throw IllegalStateException("File Upload used in output position")
  }
}

/**
 * Each non-null variant wraps its base adapter through asNonNull; no non-null variant is defined
 * for float or long.
 */
@JvmField
val nonNullStringAdapter = stringAdapter.asNonNull()

@JvmField
val nonNullDoubleAdapter = doubleAdapter.asNonNull()

@JvmField
val nonNullIntAdapter = intAdapter.asNonNull()

@JvmField
val nonNullBooleanAdapter = booleanAdapter.asNonNull()

@JvmField
val nonNullAnyAdapter = anyAdapter.asNonNull()

/**
 * Nullable variants map a JSON null to Optional.Absent instead of failing.
 */
@JvmField
val nullableStringAdapter = NullableAdapter<String>(stringAdapter)

/**
 * As with strings, each of these wraps its base adapter so that a JSON null reads as
 * Optional.Absent.
 */
@JvmField
val nullableDoubleAdapter = NullableAdapter<Double>(doubleAdapter)

@JvmField
val nullableIntAdapter = NullableAdapter<Int>(intAdapter)

@JvmField
val nullableBooleanAdapter = NullableAdapter<Boolean>(booleanAdapter)

@JvmField
val nullableAnyAdapter = NullableAdapter<Any>(anyAdapter)

/**
 * Each extension only passes this adapter to the constructor of its wrapper type, so wrappers can
 * be chained directly on any adapter.
 */
fun <T> Adapter<T?>.asList(): CameraDataEvent<T?> {
  return CameraDataEvent(this)
}

fun <T : Any> Adapter<T>.asNonNull(): AuthEvent<T> {
  return AuthEvent(this)
}

/**
 * nullable defaults to false when the caller leaves it out.
 */
fun <T> Adapter<T>.withNullability(nullable: Boolean = false): MainTabAction<T> {
  return MainTabAction(this, nullable)
}

fun <T> Adapter<T>.asPresent(): AssetResult2<T> {
  return AssetResult2(this)
}
