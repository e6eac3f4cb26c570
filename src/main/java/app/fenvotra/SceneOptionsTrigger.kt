/*
 * Opens the scene-options bottom sheet for EditableSceneState values while forwarding every state.
 * The side flow waits for the first true attach signal, moves to the main thread and navigates,
 * with its subscription held in the presenter's viewDisposables and errors sent to
 * ErrorLoggingConsumer.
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

class SceneOptionsTrigger(private val basePresenter: BaseMviPresenter<*, *, *>,private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // Editable states also open the scene options sheet; the state itself is passed on unchanged.
        when (it) {
            is EditableSceneState -> basePresenter.viewDisposables?.add(
                    Observable.just(it)
                            .flatMap(BooleanGatedFlow(basePresenter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SceneOptionsSheetConsumer(viewModel), ErrorLoggingConsumer))
            else -> {

            }
        }
        // The state is re-emitted whether or not a sheet was scheduled. When viewDisposables is
        // null, the safe call skips building and subscribing the side flow entirely.
        return Observable.just(it)
    }

    internal class SceneOptionsSheetConsumer(private val viewModel: SceneEditorViewModel) : Consumer<Any> {
        override fun accept(it: Any) {
            // Safe because only EditableSceneState values are sent into this flow.
            val state = it as EditableSceneState
            // The NavController comes from the navigator's state. This runs on the main thread
            // because of observeOn.
            val navController = viewModel.navigator.getState()
            // The sheet gets the SCENE_OPTIONS layout and option data built from the state's
            // enabled flag, scene and selected value, with the fourth argument fixed at true.
            val action = FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(
                    LayoutIds.SCENE_OPTIONS,
                    BottomSheetOptionData.sceneOptions(viewModel.context, state.enabled, state.scene, true, state.selected)
            )
            navController.navigate(action)
        }
    }

    internal class BooleanGatedFlow(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            // Emits at most once, on the first true attach signal. If the subject completes first,
            // the flow ends empty and no sheet is opened.
            return basePresenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(ValueEchoMapper(value))
                .toObservable()
        }

        internal class ValueEchoMapper(private val value: Any) : Function<Boolean, Any> {
            override fun apply(attached: Boolean): Any {
                return constant(attached)
            }

            /**
             * The attach flag is discarded and the original state is handed to the consumer.
             */
            fun constant(b: Boolean): Any = value
        }
    }
}
