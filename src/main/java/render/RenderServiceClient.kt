/*
 * Turns a bound processing service into Rx streams: each observe method waits for a binder,
 * registers the shared ServiceCallback on it and switches to a subject that the callback feeds.
 * startRender takes the first binder, marks the state as running and starts processing, and the
 * callback marks it stopped. The PublishSubjects are hot, so any event sent before a subscription
 * is missed.
 */
package render

import android.os.IBinder
import app.components.BaseServiceProvider
import app.processing.ProcessingListener
import app.processing.IProcessingService as ProcessingService
import blog.selmetec.android.model.RenderSuccessModel
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class RenderServiceClient : BaseServiceProvider(), ProcessingServiceProvider {

    private val disposables = CompositeDisposable()

    internal val deliverySubject: PublishSubject<Unit> by lazy { PublishSubject.create() }

    internal val progressSubject: PublishSubject<Int> by lazy { PublishSubject.create() }

    internal val resultSubject: PublishSubject<RenderSuccessModel> by lazy { PublishSubject.create() }

    /**
     * The same listener instance is registered by every observe call and on every new binder.
     */
    private val callback: ProcessingListener by lazy { ServiceCallback(this) }

    // true while a render started by this client is running
    internal val stateSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create() }

    override fun observeRenderResults(): Observable<RenderSuccessModel> = observeBinders().ofType(ProcessingService::class.java)
        .doOnNext { it.registerListener(callback) }
        .switchMap { resultSubject }
        .subscribeOn(Schedulers.io())

    override fun observeProgress(): Observable<Int> = observeBinders().ofType(ProcessingService::class.java)
        .doOnNext { it.registerListener(callback) }
        .switchMap { progressSubject }
        .subscribeOn(Schedulers.io())

    override fun observeDelivery(): Observable<Unit> = observeBinders().ofType(ProcessingService::class.java)
        .doOnNext { it.registerListener(callback) }
        .switchMap { deliverySubject }
        .subscribeOn(Schedulers.io())

    /**
     * BehaviorSubject replays the last state to new subscribers; before the first render starts it
     * holds no value, so nothing is emitted.
     */
    override fun observeState(): Observable<Boolean> = stateSubject.subscribeOn(Schedulers.io())

    override fun startRender(projectId: ObjectIdParcelable, videoName: String): Observable<Unit> = observeBinders().ofType(ProcessingService::class.java)
        .firstElement()
        .doOnSuccess { service ->
            stateSubject.onNext(true)
            service.startProcessing(projectId.hexString, videoName)
        }
        .toObservable()
        .map(UnitMapper)
        .subscribeOn(Schedulers.io())

    override fun asInterface(binder: IBinder): ProcessingService = ProcessingService.ProcessingServiceStub.asInterface(binder)
}
