package app.rx.bindings

import androidx.lifecycle.Lifecycle
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable
import s0.ErrorResult

fun ErrorResult.lifecycleEvents(): Observable<Lifecycle.Event> {
    // The receiver is handed to the provider as the lifecycle owner.
    return AndroidLifecycle.createLifecycleProvider(this).lifecycle()
}

/**
 * share() lets every subscriber reuse one filtered upstream. It connects on the first subscriber
 * and disconnects after the last one leaves.
 */
fun ErrorResult.createOnCreateEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnCreatePredicate).share()

fun ErrorResult.createOnDestroyEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnDestroyPredicate).share()

fun ErrorResult.createOnPauseEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnPausePredicate).share()

fun ErrorResult.createOnResumeEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnResumePredicate).share()

fun ErrorResult.createOnStartEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnStartPredicate).share()

fun ErrorResult.createOnStopEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnStopPredicate).share()
