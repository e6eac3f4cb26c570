/*
 * ProjectEvent carrying a Scene and an enabled flag; payload null.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene

class SceneVisibilityChanged(val scene: Scene, val enabled: Boolean) : ProjectEvent()
