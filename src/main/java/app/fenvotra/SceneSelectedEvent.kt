package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene

/**
 * Carries only the chosen scene, with no project, unlike the edit and open events.
 */
class SceneSelectedEvent(val scene: Scene) : FenvoTraEvent()
