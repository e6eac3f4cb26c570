/*
 * Event subclass of SceneEventBase that carries both the integer and string zoom values.
 */
package app.camera3

class ZoomLevelState(
    val zoomLevel: Int,
    val zoomLevelNormalized: String,
) : SceneEventBase()
