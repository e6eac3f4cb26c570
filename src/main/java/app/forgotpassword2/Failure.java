/*
 * A ForgotPasswordSentChange carrying the Throwable that caused a failure, readable through
 * getCause.
 */
package app.forgotpassword2;

public final class Failure extends ForgotPasswordSentChange {
  private final Throwable cause;

  public Failure(Throwable cause) {
    super();
    this.cause = cause;
  }

  public final Throwable getCause() {
    return cause;
  }
}
