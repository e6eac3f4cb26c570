/*
 * Pairs writing a value to a JsonSink with reading one back from a JsonReader, both using custom
 * scalar adapters.
 */
package app.collab.model;

import app.graphql.json.JsonReader;
import app.graphql.json.JsonSink;

public interface Invoker {
  void write(JsonSink writer, CustomScalarAdapters scalarAdapters, Object data);

  Object read(JsonReader reader, CustomScalarAdapters scalarAdapters);
}
