/*
 * ViewState subtype with no fields of its own; building it only runs the ViewState constructor.
 */
package app.addscene;

public final class InitialState extends ViewState {
  public InitialState() {
    super();
  }
}
