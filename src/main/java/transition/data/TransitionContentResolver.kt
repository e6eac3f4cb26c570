package transition.data

import blog.selmetec.data.cdm.asset.Transition
import io.reactivex.rxjava3.core.Single

/**
 * A stored transition as seen from another process, through the transition content provider.
 */
interface TransitionContentResolver {
    fun getTransitionById(transitionId: Int): Single<Transition>
}
