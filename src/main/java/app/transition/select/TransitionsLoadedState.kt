/*
 * Presenter change that carries a loaded transition list together with its non-null scene.
 */
package app.transition.select

import app.events.TransitionModel
import blog.selmetec.data.cdm.project.scene.Scene

class TransitionsLoadedState(val transitions: List<TransitionModel>, val scene: Scene) : PresenterChange()
