/*
 * Change carrying the newly typed email text to the forgot-password reducer.
 */
package app.forgotpassword

class EmailChanged(val email: String) : ForgotPasswordChange()
