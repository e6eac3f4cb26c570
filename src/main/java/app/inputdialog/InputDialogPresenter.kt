/*
 * Drives an input bottom sheet through an MVI loop: four view intents become InputChange streams,
 * connectStates hands them on, and reduce folds each change into an immutable view state. Creation
 * fills the display fields, and text events replace the text. Submit and cancel both reduce to
 * idle but also schedule side effects in viewDisposables. Submit closes through the navigator once
 * the view is attached, while cancel first publishes an InputResult built from the current state
 * and then closes. Failures inside each mapping become error states rather than ending the stream.
 */
package app.inputdialog

import app.navigation.ProjectActions
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.just

class InputDialogPresenter(
    private val navigator: ProjectActions
) : BaseMviPresenter<InputDialogEvents, InputBottomSheetDialogFullViewState, Any>() {

    // region presenter impl ---------------------------------------------------

    override fun createDefaultState(): InputBottomSheetDialogFullViewState =
        InputBottomSheetDialogFullViewState()

    // endregion

    // region reduce impl -------------------------------------------------------------

    override fun reduce(
        previousState: InputBottomSheetDialogFullViewState,
        action: Any
    ): InputBottomSheetDialogFullViewState {

        // The action must be an InputChange; any other type makes this cast throw.
        return when (val changes = action as InputChange) {

            is InputDialogDataState -> {
                // Replaces the six display fields in one copy; error is left alone, so an earlier
                // error stays in the state.
                previousState.copy(
                    text = changes.data.text,
                    hint = changes.data.hint,
                    heading = changes.data.heading,
                    subheading = changes.data.subheading,
                    titleColor = changes.data.titleColor,
                    context = changes.data.context
                )
            }

            is InputDialogErrorState -> {
                previousState.copy(
                    error = changes.error
                )
            }

            is TextChange -> {
                previousState.copy(
                    text = changes.text
                )
            }

            InputDialogIdleState -> {
                // Idle changes no field; copy() still yields a new instance equal to the previous
                // one.
                previousState.copy()
            }
        }
    }

    // endregion ----------------------------------------------------------------------

    // region initialize impl ----------------------------------------------------------

    override fun initialize() {

        // Each onCreated event is cast to InputBottomSheetDialogModel; a failed cast is turned by
        // onErrorReturn into an error state, so the intent stream keeps running.
        val dataChanges: Observable<InputChange> = intent(InputDialogEvents::onCreated)
            .switchMap<InputChange> { event ->

                just(event)
                    .flatMap { just(it) }
                    .map<InputChange> { data -> InputDialogDataState(data as InputBottomSheetDialogModel) }
                    .onErrorReturn { t -> InputDialogErrorState(throwable = t) }
            }

        // A submit becomes InputDialogIdleState; the flatMap below schedules the close as a side
        // effect and still forwards the event to the reducer.
        val resultChanges: Observable<InputChange> = intent(InputDialogEvents::observeSubmits)
            .switchMap<InputChange> { event ->

                just(event)
                    .flatMap { just(it) }
                    .map<InputChange> { InputDialogIdleState }
                    .onErrorReturn { t -> InputDialogErrorState(throwable = t) }
            }
            .flatMap { event ->
                when (event) {
                    is InputDialogIdleState -> {
                        // closes only once the view is attached
                        viewDisposables
                            ?.add(
                                just(event)
                                    .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { event }.toObservable() }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Runs on the main thread once attachedSubject yields
                                            // true; firstElement ends the wait after that value,
                                            // so each submit calls onStop at most once. If
                                            // viewDisposables is null, nothing is subscribed and
                                            // the dialog stays open; errors are dropped.
                                            navigator.onStop()
                                        },
                                        EmptyErrorConsumer
                                    )
                            )
                    }
                    else -> Unit
                }
                // Forwarded in every branch, so error states still reach reduce.
                just(event)
            }

        // Cancel also reduces to idle, but its side effect does not wait for the view to attach.
        val cancelChanges: Observable<InputChange> = intent(InputDialogEvents::observeCancels)
            .switchMap<InputChange> { event ->

                just(event)
                    .flatMap { just(it) }
                    .map<InputChange> { InputDialogIdleState }
                    .onErrorReturn { t -> InputDialogErrorState(throwable = t) }
            }
            .flatMap { event ->
                when (event) {
                    is InputDialogIdleState -> {
                        viewDisposables
                            ?.add(
                                just(event)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Reads the state when the callback runs; a null text
                                            // is sent as "", and context may be null.
                                            resultSubject.onNext(
                                                InputResult(
                                                    text = getState().text ?: "",
                                                    context = getState().context
                                                )
                                            )
                                            // Closing comes after the result is emitted, so
                                            // resultSubject subscribers get the value before
                                            // onStop.
                                            navigator.onStop()
                                        },
                                        ErrorLoggingConsumer
                                    )
                            )
                    }
                    else -> Unit
                }
                just(event)
            }

        // Each event becomes a TextChange of its toString(), e.g. a CharSequence "ab" gives text
        // "ab".
        val textChanges: Observable<InputChange> = intent(InputDialogEvents::observeResults)
            .switchMap<InputChange> { event ->

                just(event)
                    .flatMap { just(it) }
                    .map<InputChange> { TextChange(text = it.toString()) }
                    .onErrorReturn { t -> InputDialogErrorState(throwable = t) }
            }

        connectStates(
            dataChanges,
            resultChanges,
            textChanges,
            cancelChanges
        )
    }

    // endregion
}
