// Stand-in for androidx.hilt:hilt-work (not served by any registry): the factory the Dagger
// component binds for each worker, creating it with its WorkManager-supplied arguments.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters workerParameters);
}
