/*
 * Change that sets the draft comment text held in state.
 */
package app.nav.approval

class TextChange(val text: String) : ApprovalChange()
