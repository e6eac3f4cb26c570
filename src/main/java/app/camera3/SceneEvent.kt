/*
 * Scene event that carries one Scene to its subscribers.
 */
package app.camera3

import blog.selmetec.data.cdm.project.scene.Scene

class SceneEvent(
    val scene: Scene
) : SceneEventBase()
