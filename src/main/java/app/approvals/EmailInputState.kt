/*
 * Carries the email text as it is typed, as a ViewState case.
 */
package app.approvals

class EmailInputState(val email : String) : ViewState()
