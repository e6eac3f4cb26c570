package app.forgotpassword

/**
 * The reset e-mail was sent.
 */
object IdleState : ForgotPasswordChange()
