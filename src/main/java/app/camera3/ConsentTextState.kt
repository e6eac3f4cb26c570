/*
 * Event subclass of SceneEventBase that carries the consent text string.
 */
package app.camera3

class ConsentTextState(
    val consentText: String
) : SceneEventBase()
