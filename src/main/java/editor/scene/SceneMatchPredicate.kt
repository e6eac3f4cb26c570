/*
 * Passes ItemState values whose index equals the sceneResult integer resource and whose total
 * equals ItemState.stateIdle; the resource is read again on every test.
 */
package editor.scene

import app.injection.LayoutIds
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

internal class SceneMatchPredicate(private val viewModel: OverlayViewModel) : Predicate<Any> {

    override fun test(t: Any): Boolean = matches(t as ItemState)

    fun matches(it: ItemState): Boolean {
        val sceneResult = viewModel.context.resources.getInteger(LayoutIds.sceneResult)
        return it.index == sceneResult
               && it.total == ItemState.stateIdle
    }
}
