/*
 * A loading view state with no data, shared as one singleton because its constructor is private.
 */
package app.scene.add;

public final class Loading extends ViewState {

  public static final Loading INSTANCE = new Loading();

  private Loading() {
    super();
  }

}
