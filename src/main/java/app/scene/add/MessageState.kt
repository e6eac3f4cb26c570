/*
 * A ViewState that carries one message string in value.
 */
package app.scene.add

class MessageState constructor(val value: String) : ViewState()
