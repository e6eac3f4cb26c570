package app.transition.select

import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.cdm.project.scene.Scene

/**
 * Transitions and scene are both non-null; the transitions list may be empty.
 */
class TransitionsLoadedState(val transitions: List<Transition>, val scene: Scene) : PresenterChange()
