// Stand-in for androidx.hilt:hilt-work (not served by any registry): the Dagger-generated
// provision of HiltWorkerFactory from the worker factory map, as a generated component calls it.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryModule_ProvideFactoryFactory {
    private WorkerFactoryModule_ProvideFactoryFactory() {
    }

    public static HiltWorkerFactory provideFactory(
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        if (workerFactories == null) {
            throw new NullPointerException("workerFactories");
        }
        return new HiltWorkerFactory(workerFactories);
    }
}
