package app.state

import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor

class StateProcessors : ProgressTracker {
    /**
     * Each processor is built on first access and then reused; Behavior processors replay their
     * latest state to new subscribers.
     */
    override val userState by lazy {
        BehaviorProcessor.create<UserState>()
    }

    override val projectState by lazy {
        BehaviorProcessor.create<ProjectState>()
    }

    override val sceneState by lazy {
        BehaviorProcessor.create<SceneState>()
    }

    override val sessionState by lazy {
        BehaviorProcessor.create<SessionState>()
    }
    /**
     * Delivers only events sent after a subscriber joins.
     */
    override val eventBus by lazy { PublishProcessor.create<Any>() }
}
