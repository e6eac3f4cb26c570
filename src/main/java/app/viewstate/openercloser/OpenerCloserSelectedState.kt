/*
 * Wraps one OpenerCloserVideoModel as a variant of OpenerCloserState.
 */
package app.viewstate.openercloser

import app.adapter.OpenerCloserVideoModel

class OpenerCloserSelectedState(
    val video: OpenerCloserVideoModel
) : OpenerCloserState()
