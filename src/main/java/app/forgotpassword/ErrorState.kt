package app.forgotpassword

/**
 * A failed request; a null error clears the message shown.
 */
class ErrorState(val error: Throwable?) : ForgotPasswordChange()
