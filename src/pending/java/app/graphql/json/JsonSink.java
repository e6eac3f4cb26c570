/*
 * Fluent, closeable JSON writer contract. Every structure and value method returns a JsonSink so
 * calls can be chained, and getPath returns a String.
 */
package app.graphql.json;

import java.io.Closeable;

import model.CameraEvents;

public interface JsonSink extends Closeable {
    String getPath();

    JsonSink name(String name);

    JsonSink beginArray();

    JsonSink beginObject();

    JsonSink endObject();

    JsonSink endArray();

    JsonSink nullValue();

    JsonSink booleanValue(boolean value);

    JsonSink doubleValue(double value);

    JsonSink intValue(int value);

    JsonSink longValue(long value);

    JsonSink stringValue(String value);

    JsonSink rawValue(CameraEvents value);

    JsonSink jsonValue(AssetResult value);
}
