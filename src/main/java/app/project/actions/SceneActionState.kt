/*
 * A project event that carries a scene action model for the view to handle.
 */
package app.project.actions

import app.scene.model.SceneActionModel

class SceneActionState(val sceneActionModel: SceneActionModel) : ProjectEvent()
