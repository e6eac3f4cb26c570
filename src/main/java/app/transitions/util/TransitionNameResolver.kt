/*
 * Maps a Transition's id to a style resource. Ids 1 to 9 each pick their own transition style, and
 * any other id falls back to transition7, the same style as id 7. TransitionNameResolver offers
 * the same lookup as a plain function call.
 */
package app.transitions.util

import app.injection.AppResources
import blog.selmetec.data.cdm.asset.Transition

fun Transition.getTransitionNameRes(): Int {
    return when (id) {
        1 -> AppResources.StyleIds.transition1
        2 -> AppResources.StyleIds.transition2
        3 -> AppResources.StyleIds.transition3
        4 -> AppResources.StyleIds.transition4
        5 -> AppResources.StyleIds.transition5
        6 -> AppResources.StyleIds.transition6
        7 -> AppResources.StyleIds.transition7
        8 -> AppResources.StyleIds.transition8
        9 -> AppResources.StyleIds.transition9
        else -> AppResources.StyleIds.transition7
    }
}

/** The render steps' name for the transition's style: see getTransitionNameRes. */
object TransitionNameResolver {
    fun getTransitionNameRes(transition: Transition): Int = transition.getTransitionNameRes()
}
