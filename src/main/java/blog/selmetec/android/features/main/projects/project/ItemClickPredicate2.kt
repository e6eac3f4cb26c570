package blog.selmetec.android.features.main.projects.project

import app.state2.ItemState
import blog.storybox.android.features.main.projects.project.ProjectFragment
import resources.IntegerIds
import io.reactivex.rxjava3.functions.Predicate

/**
 * Differs from the other click predicates only in the integer resource it compares against.
 */
internal class ItemClickPredicate2(
    private val fragment: ProjectFragment
) : Predicate<ItemState> {

    // Accepts only events for the request id held in the integer resource that carry the expected total.
    override fun test(state: ItemState): Boolean {
        // The id is read on every test, so the resources must be reachable each time.
        return state.index == fragment.resources.getInteger(IntegerIds.name_changes) && state.total == ItemState.stateIdle
    }
}
