package transition.data

import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.entity.resources.TransitionEntity
import io.reactivex.rxjava3.core.Single
import transition.TransitionRepository

/**
 * Reads and writes the stored transitions (DatabaseTransitionManager does it over the DAO).
 */
interface TransitionManager : TransitionRepository {
    fun insertTransitions(transitions: List<TransitionEntity>): Single<Unit>
}
