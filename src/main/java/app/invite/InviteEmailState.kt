/*
 * Change carrying the current email input text.
 */
package app.invite

class InviteEmailState(
    val emailInput: String
) : InviteChange()
