package app.forgotpassword2

/**
 * A change of the password-reset "sent" screen: Idle or Failure.
 */
abstract class ForgotPasswordSentChange
