package app.fenvotra

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

/**
 * The shown scene with its project, built by SceneProjectPairFunction; on it the scene editor
 * opens the trim screen for the scene (ActionDispatchFunction, TrimNavigationConsumer).
 */
class ChangeSceneName(val scene: Scene, val project: Project) : FenvoTraEvent()
