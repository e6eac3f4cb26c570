/*
 * An immutable view state wrapping the Throwable that caused a failure.
 */
package app.scene.add;

public final class Error extends ViewState {

  private final Throwable error;

  public Error( Throwable error ) {
    super();
    this.error = error;
  }

  public final Throwable getError() {
    return error;
  }

}
