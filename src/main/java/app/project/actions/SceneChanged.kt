/*
 * ProjectEvent subtype carrying a Scene; its inherited payload stays null.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene

class SceneChanged(val scene: Scene) : ProjectEvent()
