/*
 * Opens the role-options bottom sheet when a ListOverlayState passes through, and forwards every
 * state unchanged. The side flow waits until the presenter reports attached, switches to the main
 * thread, then navigates. Its subscription is held in the presenter's viewDisposables, and errors
 * go to ErrorLoggingConsumer. No other state opens the sheet.
 */
package app.fenvotra

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.injection.LayoutIds

class RoleOptionsTrigger(private val basePresenter: BaseMviPresenter<*, *, *>,private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // If viewDisposables is null, the safe call skips its argument, so the side flow is never
        // built or subscribed and no sheet opens.
        when (it) {
            is ListOverlayState -> basePresenter.viewDisposables?.add(
                    Observable.just(it)
                            .flatMap(RoleGatedFlow(basePresenter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RoleOptionsSheetConsumer(viewModel), ErrorLoggingConsumer))
            else -> {
            }
        }
        // The state is returned whether or not a sheet was scheduled. Navigation is a side effect
        // only.
        return Observable.just(it)
    }

    internal class RoleGatedFlow(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        /**
         * Only the first true from attachedSubject lets the value through. If the subject
         * completes without a true, the flow completes empty and nothing is opened.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            return basePresenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(LatestValueMapper(value))
                .toObservable()
        }

        internal class LatestValueMapper(private val value: Any) : Function<Boolean, Any> {
            override fun apply(attached: Boolean): Any {
                return latestValue(attached)
            }

            /**
             * The attach flag is dropped, so the downstream consumer receives the original
             * ListOverlayState.
             */
            fun latestValue(b: Boolean): Any = value
        }
    }

    internal class RoleOptionsSheetConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // The cast holds because only ListOverlayState values enter this flow.
            it as ListOverlayState
            // The navigator's state supplies the NavController. Navigating needs the main thread,
            // hence observeOn in the flow above.
            val navController = viewModel.navigator.getState()
            // The ROLE_OPTIONS layout id and the role option data built from the view model's
            // context form the sheet's arguments.
            val action = FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(
                LayoutIds.ROLE_OPTIONS,
                    BottomSheetOptionData.roleOptions(viewModel.context)
            )
            navController.navigate(action)
        }
    }
}
