/*
 * Wraps a single text string as a ViewState subtype.
 */
package app.addscene

class TextState(val value: String) : ViewState()
