/*
 * Carries an email string as a ViewState case, apart from EmailInputState.
 */
package app.approvals

class EmailState(val email : String) : ViewState()
