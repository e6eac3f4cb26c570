/*
 * A LutViewState variant that carries a list of Lut assets together with a Scene and a Project.
 */
package app.lut

import blog.selmetec.data.cdm.asset.Lut

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import app.feed.LutItem

class LutsLoadedState(val luts: List<Lut>, val scene: Scene, val project: Project) :
    LutViewState()
