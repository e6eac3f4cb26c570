package blog.selmetec.android.features.main.projects.project

import app.state2.ItemState
import blog.storybox.android.features.main.projects.project.ProjectFragment
import resources.IntegerIds
import io.reactivex.rxjava3.functions.Predicate

/**
 * Differs from the other click predicates only in which integer resource it reads.
 */
internal class ItemClickPredicate0(
    private val fragment: ProjectFragment
) : Predicate<ItemState> {

    // Accepts only events for the request id held in the integer resource that carry the expected total.
    override fun test(state: ItemState): Boolean {
        // The id is read from resources on every test, never cached at construction.
        return state.index == fragment.resources.getInteger(IntegerIds.yields) && state.total == ItemState.stateIdle
    }
}
