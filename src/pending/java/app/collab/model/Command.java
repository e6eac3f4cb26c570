/*
 * Extends Executable with an Invoker, a title, a description and a name, and redeclares write to
 * take a JsonSink and scalar adapters.
 */
package app.collab.model;

import app.graphql.json.JsonSink;

public interface Command extends Executable {
  @Override
  void write(JsonSink writer, CustomScalarAdapters scalarAdapters);

  Invoker getInvoker();

  String getTitle();

  String getDescription();

  String name();

  interface Marker {
  }
}
