/*
 * Passes only item states whose index equals the ITEM_DELETE integer resource and whose total
 * equals ItemState.stateIdle; the resource is read from the fragment on every test.
 */
package blog.selmetec.android.features.main.projects.project

import app.injection.LayoutIds
import app.state2.ItemState
import blog.storybox.android.features.main.projects.project.ProjectFragment
import io.reactivex.rxjava3.functions.Predicate

internal class DeleteEventPredicate(private val fragment: ProjectFragment): Predicate<ItemState> {

    override fun test(it: ItemState) = it.index == fragment.resources.getInteger(LayoutIds.ITEM_DELETE) && it.total == ItemState.stateIdle

}
