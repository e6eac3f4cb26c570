/*
 * Turns a LifecycleOwner's lifecycle into Rx streams: lifecycleEvents builds an RxLifecycle
 * provider, and each create*Events call narrows it to one event with the matching predicate
 * object, then shares the result.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.lifecycleEvents(): Observable<Lifecycle.Event> {
    // A new provider is made on each call, so separate calls do not share an upstream; the share()
    // calls below let subscribers of one returned Observable reuse a single subscription.
    return AndroidLifecycle.createLifecycleProvider(this).lifecycle()
}

fun LifecycleOwner.createOnCreateEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnCreatePredicate).share()

fun LifecycleOwner.createOnDestroyEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnDestroyPredicate).share()

fun LifecycleOwner.createOnPauseEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnPausePredicate).share()

fun LifecycleOwner.createOnResumeEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnResumePredicate).share()

fun LifecycleOwner.createOnStartEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnStartPredicate).share()

fun LifecycleOwner.createOnStopEvents(): Observable<Lifecycle.Event> =
    lifecycleEvents().filter(OnStopPredicate).share()
