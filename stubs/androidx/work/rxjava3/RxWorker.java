// Stand-in for androidx.work:work-rxjava3 (not served by any registry): a ListenableWorker whose
// work is an RxJava 3 Single, subscribed when WorkManager starts the worker and disposed when
// WorkManager stops it.
package androidx.work.rxjava3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;

public abstract class RxWorker extends ListenableWorker {
    /** Runs the future's listener on the completing thread. */
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    private FutureObserver<Result> observer;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** The work to do; subscribed on {@link #getBackgroundScheduler()}. */
    @NonNull
    public abstract Single<Result> createWork();

    /** By default the WorkManager background executor (the configuration's executor). */
    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor(), true, true);
    }

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        FutureObserver<Result> current = new FutureObserver<>();
        observer = current;
        createWork()
                .subscribeOn(getBackgroundScheduler())
                .observeOn(Schedulers.from(getTaskExecutor().getSerialTaskExecutor(), true, true))
                .subscribe(current);
        return current.future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        FutureObserver<Result> current = observer;
        if (current != null) {
            current.dispose();
            observer = null;
        }
    }

    /** Completes a SettableFuture from the Single; cancelling the future disposes the Single. */
    private static final class FutureObserver<T> implements SingleObserver<T>, Runnable {
        final SettableFuture<T> future = SettableFuture.create();
        private volatile Disposable disposable;

        FutureObserver() {
            future.addListener(this, DIRECT_EXECUTOR);
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
        }

        @Override
        public void onSuccess(@NonNull T t) {
            future.set(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            future.setException(e);
        }

        // Future listener: a cancelled future stops the running work.
        @Override
        public void run() {
            if (future.isCancelled()) {
                dispose();
            }
        }

        void dispose() {
            Disposable d = disposable;
            if (d != null) {
                d.dispose();
            }
        }
    }
}
