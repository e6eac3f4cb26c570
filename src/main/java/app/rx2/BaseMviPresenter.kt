package app.rx2

import android.os.Parcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.UnicastSubject

/**
 * keepsState selects how connectStates seeds the scan: seeded once and emitted, or seeded per
 * subscription and skipped.
 */
abstract class BaseMviPresenter<V : BaseView<S>, S : Parcelable, A : Any>(
        private val keepsState: Boolean = false
) : BasePresenter {

    var viewDisposables: CompositeDisposable? = null
        private set

    private var viewStateSubscribed: Boolean = false

    private var intentDisposables: CompositeDisposable? = null
    private var viewStateDisposable: Disposable? = null
    private var viewStateConsumerDisposable: Disposable? = null
    private var resultDisposable: Disposable? = null

    private var viewStateConsumer: ((V, S) -> Unit)? = null

    /**
     * The latest state is replayed to a renderer that subscribes after it was emitted.
     */
    private val stateSubject: BehaviorSubject<S> = BehaviorSubject.create()

    /**
     * Results emitted while no view is bound are dropped.
     */
    val resultSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Emits true after every attach and false on destroy.
     */
    val attachedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Set through [restoreState]; when null, [createDefaultState] is used as the initial state.
     */
    open var restoredState: S? = null

    /**
     * Current state, returned by [getState] and updated by [setState].
     */
    private var state: S = createDefaultState()

    /**
     * Intent binders registered through [intent]; they are bound to the view in [attach].
     */
    private class BinderPair<V : BaseView<*>, T : Any>(val relay: Subject<T>,
                                              val binder: (V) -> Observable<out T>)
    /**
     * Cleared by reset, so intents must be registered again in initialize after each unbind.
     */
    private val pendingBinders = ArrayList<BinderPair<V, A>>(4)

    /**
     * Whether [initialize] runs on the next [attach].
     */
    private var needsInit = true

    private val resultConsumer: (BaseView<*>, Any) -> Unit = BaseView<*>::setResult

    init {
        reset()
    }

    //-----------------------------------------------------------------------
    // Overridable methods
    //-----------------------------------------------------------------------
    /**
     * Invoked by [attach] while [needsInit] is set.
     */
    protected abstract fun initialize()

    // Next three methods provides logic of all presenter in MVI
    protected abstract fun createDefaultState(): S

    /**
     * Its result goes to setState, then through transformState before reaching stateSubject.
     */
    protected abstract fun reduce(currentState: S, action: Any): S

    /**
     * Only the view sees the transformed value; the stored state stays untransformed.
     */
    protected open fun transformState(state: S): S = state

    protected open fun onViewUnbound() {}

    //-----------------------------------------------------------------------
    // BasePresenter Methods
    //-----------------------------------------------------------------------
    /**
     * Returns the current state.
     */
    override fun getState(): S = state

    /**
     * Keeps [state] as [restoredState].
     */
    override fun restoreState(state: Parcelable?) {
        // S is erased at runtime, so any non-null Parcelable passes this cast; only null gives
        // null.
        @Suppress("UNCHECKED_CAST")
        restoredState = state as? S
    }

    /**
     * Resetting lets the next attach rerun initialize and connectStates. Intent subscriptions stay
     * until destroy; result and render subscriptions until the next attach or destroy.
     */
    override fun unbind() {
        viewStateDisposable?.dispose()
        viewDisposables?.dispose()
        viewDisposables = null
        onViewUnbound()

        reset()
    }

    override fun destroy() {
        // Disposes render, result and intent subscriptions, then reports detachment.
        viewStateConsumerDisposable?.dispose()
        viewStateConsumerDisposable = null

        resultDisposable?.dispose()
        resultDisposable = null

        intentDisposables?.dispose()
        intentDisposables = null

        attachedSubject.onNext(false)
    }

    override fun attach(view: BaseView<*>) {
        // Runs first so initialize can register binders and set viewStateConsumer before they are
        // read below.
        if (needsInit) init()

        // Rendering and results are bound only if connectStates has run.
        viewStateConsumer?.let {
            // The cast to V is unchecked; a mismatched view fails only when it is used.
            renderViewState(view as V)
            bindResults(view)
        }
        pendingBinders.forEach {
            bindIntent(view as V, it)
        }

        // Cleared only after binding, so a throwing binder leaves init pending.
        needsInit = false

        attachedSubject.onNext(true)
    }

    //-----------------------------------------------------------------------
    // Intents and state
    //-----------------------------------------------------------------------
    protected fun intent(binder: (V) -> Observable<out A>): Observable<out A> {
        // A UnicastSubject allows one subscriber and buffers values until it arrives, so the
        // result may be subscribed once.
        val subject = UnicastSubject.create<A>()
        pendingBinders.add(BinderPair(subject, binder))
        return subject
    }

    /**
     * Runs [action] on the main thread once a view is attached, and passes the items on.
     */
    protected fun <T : Any> Observable<T>.sideEffect(action: () -> Unit): Observable<T> = doOnNext {
        viewDisposables?.add(attachedSubject.filter(IsTruePredicate).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ action() }, ErrorLoggingConsumer))
    }

    open fun setState(state: S) {
        this.state = state
    }

    protected fun connectStates(vararg intents: Observable<out A>) {
        // The states are subscribed on the attaching thread, before attach binds the view's intents:
        // an intent that emits and completes at once (onCreated) then reaches every shared subscriber.
        // Read now; with keepsState this is the seed and is emitted first.
        val initState = restoredState ?: createDefaultState()

        val store = mergeObservables(*intents)

        // Without keepsState the seed is resolved on subscription and not emitted
        val states = if (keepsState) {
            store.scan(initState, { a, b -> reduce(a, b) as S })
                    .subscribeOn(Schedulers.trampoline())
                    .doOnNext { setState(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            // resolveState runs per subscription. For seed D and intents a, b, scan emits D,
            // r(D,a), r(r(D,a),b); skip(1) drops D.
            store.scanWith({ resolveState() }, { a, b -> reduce(a, b) as S })
                    .skip(1)
                    .subscribeOn(Schedulers.trampoline())
                    .doOnNext { setState(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }

        // Throws if called twice before reset.
        subscribeViewState2(states as Observable<S>, BaseView<S>::renderViewState)
    }

    //-----------------------------------------------------------------------
    // Private methods
    //-----------------------------------------------------------------------
    private fun reset() {
        needsInit = true
        pendingBinders.clear()
        viewStateSubscribed = false
    }

    private fun init() {
        initialize()
    }

    private fun bindIntent(view: V, binderPair: BinderPair<V, A>): Observable<out Any> {
        return (binderPair.relay
                ?: throw RuntimeException("IntentRelay from binderPair is null. This is internal bug."))
                .let { relay ->
                    (binderPair.binder
                            ?: throw RuntimeException("Intent Binder is null. This is internal bug."))
                            .invoke(view)
                            .let { binder ->
                                if (viewDisposables == null) {
                                    viewDisposables = CompositeDisposable()
                                }
                                val disposable = binder.subscribeWith(IntentRelayObserver(relay))

                                if (intentDisposables == null) {
                                    intentDisposables = CompositeDisposable()
                                }
                                intentDisposables!!.add(disposable)
                                return relay
                            }
                }
    }

    private fun mergeObservables(vararg intents: Observable<out A>): Observable<out A> {
        // An empty vararg gives an Observable that completes at once.
        return Observable.merge(intents.asIterable())
    }

    private fun bindResults(view: V) {
        // Results reach only the view bound at attach.
        resultDisposable?.dispose()
        resultDisposable = resultSubject.subscribe { resultConsumer(view, it) }
    }

    private fun renderViewState(view: V) {
        viewStateConsumer?.let {
            // Subscribing replays the last state from stateSubject to this view at once.
            viewStateConsumerDisposable?.dispose()
            viewStateConsumerDisposable = stateSubject.subscribe { state ->
                // Errors thrown while rendering are ignored
                try {
                    viewStateConsumer?.invoke(view, state)
                } catch (e: Throwable) {
                }
            }
        } ?: throw RuntimeException("viewStateConsumer is null. This is internal bug.")
    }

    private fun subscribeViewState2(states: Observable<S>,
                                  viewStateConsumer: (view: V, state: S) -> Unit) {
        // Reset to false only by reset.
        if (viewStateSubscribed) {
            throw IllegalStateException("subscribeViewState() method is only allowed to be called once")
        } else {
            viewStateSubscribed = true
            this.viewStateConsumer = viewStateConsumer
            viewStateDisposable = states
                    .map(this::transformState)
                    .subscribeWith(ViewStateObserver(stateSubject))
        }
    }

    /**
     * Same fallback as initState in connectStates, but evaluated on each call.
     */
    private fun resolveState(): S = restoredState ?: createDefaultState()
}
