/*
 * Wraps a single message string as a ViewState subtype.
 */
package app.addscene

class MessageState(val value: String) : ViewState()
