package transition;

import blog.selmetec.data.cdm.asset.Transition;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The stored transitions, as the resource fetch and the transition content provider read them.
 */
public interface TransitionRepository {

    Single<List<Transition>> getTransitions();

    Single<Transition> getTransitionById(int transitionId);
}
