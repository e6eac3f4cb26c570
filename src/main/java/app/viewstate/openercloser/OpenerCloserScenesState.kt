/*
 * Bundles a Scene, a title, the OpenerCloser list and an optional opener into one state.
 */
package app.viewstate.openercloser

import app.adapter.OpenerCloserVideoModel
import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.cdm.project.scene.Scene

class OpenerCloserScenesState(
    val scene: Scene,
    val title: String,
    val items: List<OpenerCloser>,
    val opener: OpenerCloser?
) : OpenerCloserState()
