/*
 * A TrimUiState that carries a non-null scene together with its project.
 */
package app.trim

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

class TrimSceneState(val scene: Scene, val project: Project) : TrimUiState()
