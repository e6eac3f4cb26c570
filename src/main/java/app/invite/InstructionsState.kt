/*
 * Change carrying instruction text for the invite flow.
 */
package app.invite

class InstructionsState(
    val instructions: String
) : InviteChange()
