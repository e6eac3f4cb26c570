/*
 * An InviteChange carrying the Throwable behind a failure, returned by getCause.
 */
package app.invite;

public final class Failure extends InviteChange {
  private final Throwable cause;

  public Failure(Throwable cause) {
    super();
    this.cause = cause;
  }

  public final Throwable getCause() {
    return this.cause;
  }
}
