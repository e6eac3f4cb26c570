/*
 * ViewState that carries the Throwable behind a failure, fixed at construction; nothing rejects a
 * null error.
 */
package app.addscene;

public final class ErrorState extends ViewState {
  private final Throwable error;

  public ErrorState(Throwable error) {
    super();
    this.error = error;
  }

  public final Throwable getError() {
    return this.error;
  }
}
