/*
 * ProjectEvent carrying a Scene with enabled and visible flags; payload null.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene

class SceneFlagsChanged(val enabled: Boolean, val scene: Scene, val visible: Boolean) : ProjectEvent()
