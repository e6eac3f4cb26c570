/*
 * Sealed root of the changes that the forgot-password view model reduces into state.
 */
package app.forgotpassword

sealed class ForgotPasswordChange
