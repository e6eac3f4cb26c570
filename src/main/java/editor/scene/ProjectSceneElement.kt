/*
 * An Element pairing one Scene with one Project, and neither may be null.
 */
package editor.scene

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

class ProjectSceneElement(val scene: Scene, val project: Project) : Element()
