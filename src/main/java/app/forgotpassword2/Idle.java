/*
 * A ForgotPasswordSentChange with no data, shared as one INSTANCE.
 */
package app.forgotpassword2;

public final class Idle extends ForgotPasswordSentChange {
  public static final Idle INSTANCE = new Idle();

  /**
   * The private constructor leaves INSTANCE as the only Idle object.
   */
  private Idle() {
    super();
  }
}
