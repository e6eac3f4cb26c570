package worker

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.DelegatingWorkerFactory

/**
 * The factory WorkManager is configured with: workers the component has a factory for are created
 * with their injected dependencies, every other worker by WorkManager's default (reflective) way.
 */
class InjectingWorkerFactory(hiltWorkerFactory: HiltWorkerFactory) : DelegatingWorkerFactory() {
    init {
        addFactory(hiltWorkerFactory)
    }
}
