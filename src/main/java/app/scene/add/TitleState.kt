/*
 * A ViewState that carries one title string in value.
 */
package app.scene.add

class TitleState constructor(val value: String) : ViewState()
