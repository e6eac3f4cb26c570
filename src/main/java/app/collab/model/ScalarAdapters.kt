package app.collab.model

import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import app.graphql.json.JsonUtils
import app.graphql.json.JsonWriters

@JvmField
val stringAdapter: Invoker<String> = object : Invoker<String> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: String
  ) {
    writer.stringValue(value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    // The !! turns a null string from the reader into a NullPointerException. A nullable field
    // should use nullableStringAdapter instead.
    return reader.nextString()!!
  }
}

@JvmField
val intAdapter: Invoker<Int> = object : Invoker<Int> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Int
  ) {
    writer.intValue(value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Int {
    return reader.nextInt()
  }
}

@JvmField
val doubleAdapter: Invoker<Double> = object : Invoker<Double> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Double
  ) {
    writer.doubleValue(value)
  }

  override fun execute(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Double {
    return reader.nextDouble()
  }
}

/**
 * Floats are sent as JSON doubles. Widening on write is exact. On read, toFloat narrows the value
 * to about 7 significant digits, and values beyond Float range become infinity.
 */
@JvmField
val floatAdapter: Invoker<Float> = object : Invoker<Float> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Float
  ) {
    writer.doubleValue(value.toDouble())
  }

  override fun execute(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Float {
    return reader.nextDouble().toFloat()
  }
}

@JvmField
val longAdapter: Invoker<Long> = object : Invoker<Long> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Long
  ) {
    // longValue keeps values beyond Int range, such as 3000000000, intact.
    writer.longValue(value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Long {
    return reader.nextLong()
  }
}

@JvmField
val booleanAdapter: Invoker<Boolean> = object : Invoker<Boolean> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Boolean
  ) {
    writer.booleanValue(value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boolean {
    return reader.nextBoolean()
  }
}

@JvmField
val anyAdapter: Invoker<Any> = object : Invoker<Any> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: Any
  ) {
    JsonWriters.writeAny(writer, value)
  }

  override fun execute(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // readAny can yield null; the !! makes that a NullPointerException.
    return JsonUtils.readAny(reader)!!
  }
}

/**
 * For input only: writing emits the value raw, and reading always throws.
 */
@JvmField
val fileUploadAdapter: Invoker<FileUpload> = object : Invoker<FileUpload> {
  override fun dispatch(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: FileUpload
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonSink,
    customScalarAdapters: CustomScalarAdapters,
    value: FileUpload
  ) {
    writer.rawValue(value)
  }

  override fun execute(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FileUpload {
    return readValue(reader, customScalarAdapters)
  }

  fun readValue(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FileUpload {
    // Always throws, because a FileUpload is never expected in a response.
    throw IllegalStateException("File Upload used in output position")
  }
}

/**
 * The non-null and nullable variants are built once and shared by all callers.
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
 * Nullable variants map a JSON null to Optional2.Absent instead of failing.
 */
@JvmField
val nullableStringAdapter = NullableAdapter<String>(stringAdapter)

@JvmField
val nullableDoubleAdapter = NullableAdapter<Double>(doubleAdapter)

@JvmField
val nullableIntAdapter = NullableAdapter<Int>(intAdapter)

@JvmField
val nullableBooleanAdapter = NullableAdapter<Boolean>(booleanAdapter)

@JvmField
val nullableAnyAdapter = NullableAdapter<Any>(anyAdapter)

fun <T> Invoker<T?>.asList(): CameraDataEvent<T?> {
  return CameraDataEvent(this)
}

fun <T : Any> Invoker<T>.asNonNull(): AuthEvent<T> {
  return AuthEvent(this)
}

fun <T> Invoker<T>.withNullability(nullable: Boolean = false): MainTabAction<T> {
  return MainTabAction(this, nullable)
}

fun <T> Invoker<T>.asPresent(): AssetResult2<T> {
  return AssetResult2(this)
}
