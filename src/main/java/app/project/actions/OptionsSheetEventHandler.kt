/*
 * Passes every event through unchanged and, for ConsentRequested, also opens the consent options
 * bottom sheet once the view is attached. The side chain waits for the presenter's attachedSubject
 * to emit true, moves to the Android main thread and navigates, with errors logged by
 * ErrorLoggingConsumer. The subscription is held in viewDisposables, so disposing them cancels a
 * pending navigation.
 */
package app.project.actions

import app.injection.AppResources
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OptionsSheetEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> {
        if (it is ConsentRequested) {
            // If viewDisposables returns null, the chain is never built or subscribed, so no
            // navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(AwaitFirstReadyEmitter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            val camera = result as ConsentRequested
                            // The sheet is keyed by AppResources.CONSENT_OPTIONS, and its options
                            // come only from the event's consent value.
                            viewModel.navigator.state.navigate(
                                ProjectFragmentDirections.toBottomSheetOptions(
                                    AppResources.CONSENT_OPTIONS,
                                    BottomSheetOptionData.forConsent(camera.consent)
                                )
                            )
                        },
                        ErrorLoggingConsumer
                    )
            )
        }
        return Observable.just(it)
    }

    // Passes the value on once the view is attached.
    private class AwaitFirstReadyEmitter(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, Observable<Any>> {
        /**
         * firstElement uses only the first true, so later re-attachments do not open the sheet
         * again.
         */
        override fun apply(value: Any): Observable<Any> =
            presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { _ -> value }
                .toObservable()
    }

}
