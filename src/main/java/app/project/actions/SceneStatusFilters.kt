/*
 * Two RxJava predicates that cast each state to ItemState. DefaultStatusFilter passes it when
 * total equals ItemState.stateIdle. ConfiguredCountFilter passes it when index equals an integer
 * resource.
 */
package app.project.actions

import app.injection.AppResources.LayoutIds
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Predicate

internal object DefaultStatusFilter : Predicate<Any> {
    /**
     * Any state that is not an ItemState throws a ClassCastException here.
     */
    override fun test(state: Any): Boolean =
        (state as ItemState).total == ItemState.stateIdle
}

internal class ConfiguredCountFilter(private val projectFragment: ProjectEditorViewModel) : Predicate<Any> {
    /**
     * The resource is read again on every test call. A state that is not an ItemState throws
     * ClassCastException here too.
     */
    override fun test(state: Any): Boolean =
        (state as ItemState).index == projectFragment.context.resources.getInteger(LayoutIds.projectOptions)
}
