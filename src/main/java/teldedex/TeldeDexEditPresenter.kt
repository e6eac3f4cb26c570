/*
 * Drives an edit dialog for a text overlay as an MVI presenter: four view intents each become a
 * stream of change objects, and reduce folds every change into a TeldeDexEditDialogFullViewState.
 * Opening the dialog parses the overlay's asset file into per-line text inputs, then pulses an
 * animation flag. A text edit replaces one input by id and rewrites the overlay's text list.
 * Confirm reads the overlay from getState() and publishes it through resultSubject before calling
 * navigator.onStop(). Dismiss calls navigator.onStop() once attachedSubject reports true. Errors
 * in the mapping steps become Failure changes instead of ending a stream.
 */
package teldedex

import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.teldedex.TeldeDexTextInput
import app.media.LottieTextEditor
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions

class TeldeDexEditPresenter(val navigator: ProjectActions) :
    BaseMviPresenter<TeldeDexEditEvents, TeldeDexEditDialogFullViewState, Any>() {

    /**
     * The starting state before any change has been reduced.
     */
    override fun createDefaultState(): TeldeDexEditDialogFullViewState {
        return TeldeDexEditDialogFullViewState()
    }

    override fun initialize() {
        // Map Event to state
        val nextState = intent(TeldeDexEditEvents::onCreated)
            .switchMap(TeldeDexEditPresenter.EditDataLoadFunction())
            // follow the loaded content with a short animation flag pulse
            .flatMap(TeldeDexEditPresenter.ExpandRequestMapper())
            .flatMap(TeldeDexEditPresenter.ExpandFlagMapper())


        // Each event value must be a TeldeDexTextInput; it reaches reduce as a TeldeDexTextState,
        // and any other type reaches it as a Failure.
        val oneNexState = intent(TeldeDexEditEvents::onTextChanged)
            .switchMap(TeldeDexEditPresenter.TextEditFunction())


        // The confirm event value must be Unit; the resulting TeldeDexOverlayState goes on to
        // reduce unchanged, while OverlayEffectFunction starts the publish and navigation as a
        // separate subscription.
        val twoNexState = intent(TeldeDexEditEvents::onConfirm)
            .switchMap(SaveObservable())
            .flatMap(TeldeDexEditPresenter.OverlayEffectFunction(this, this@TeldeDexEditPresenter))

        // The dismiss event value must be Unit; Hidden goes on to reduce, and SaveEffectFunction
        // starts the navigation as a separate subscription.
        val threeNextState = intent(TeldeDexEditEvents::onDismiss)
            .switchMap(DismissObservable())
            .flatMap(TeldeDexEditPresenter.SaveEffectFunction(this, this@TeldeDexEditPresenter))


        connectStates(
            nextState,
            oneNexState,
            twoNexState,
            threeNextState
        )

    }


    private fun DismissObservable() = TeldeDexEditPresenter.DismissFunction()

    /**
     * SaveOverlayFunction ignores its own input and works from the captured event value, so both
     * hold the same object here.
     */
    private fun SaveObservable(): Function<Any, Observable<out Any>> {
        return Function { value ->
            Observable.just(value)
                .flatMap(TeldeDexEditPresenter.SaveOverlayFunction(value, this@TeldeDexEditPresenter))
        }
    }

    /**
     * Content and text changes both end in syncOverlayTexts, so the overlay's text list always
     * mirrors the items after those two cases.
     */
    protected fun reduceState(
        previousState: TeldeDexEditDialogFullViewState,
        changes: TeldeDexEditDialogAction,
    ): TeldeDexEditDialogFullViewState {
        // TeldeDexOverlayState and Hidden yield an equal copy, so they change nothing; any type
        // not listed returns the previous state as is.
        return when (changes) {
            is TeldeDexEditDialogContent -> previousState.copy(
                scene = changes.scene,
                teldeDexOverlay = changes.teldeDexOverlay,
                orientation = changes.orientation,
                items = changes.items,
            ).syncOverlayTexts()

            is TeldeDexTextState -> previousState.copy(items = previousState.items.map {
                // Items keep their order; every item whose id matches is replaced, and if none
                // matches the list stays equal to the old one.
                when (it.id) {
                    changes.teldeDexTextInputModel.id -> changes.teldeDexTextInputModel
                    else -> it
                }
            }).syncOverlayTexts()

            is Visibility -> previousState.copy(
                updateAnimation = changes.isVisible,
            )

            is TeldeDexOverlayState -> previousState.copy()
            is Hidden -> previousState.copy()
            is Failure -> previousState.copy(error = changes.throwable)
            else -> previousState
        }
    }

    override fun reduce(
        previousState: TeldeDexEditDialogFullViewState,
        changes: Any,
    ): TeldeDexEditDialogFullViewState {
        // Every change must be a TeldeDexEditDialogAction. Any other type makes this cast throw.
        return reduceState(
            previousState,
            changes as TeldeDexEditDialogAction,
        )
    }

    private fun TeldeDexEditDialogFullViewState.syncOverlayTexts(): TeldeDexEditDialogFullViewState {
        return copy(
            teldeDexOverlay = teldeDexOverlay?.copy(
                text = items
                    .sortedBy { it.line }
                    .map { it.text.orEmpty() },
            ),
        )
    }

    /**
     * Loads the dialog's content from an onCreated value, which must be a TeldeDexEditDialogData.
     */
    class EditDataLoadFunction :
        Function<Any, Observable<out Any>> {
        override fun apply(value: Any): Observable<out Any> {
            return Observable.just(value).flatMap(BuildEditStateFunction(value))
        }

        class BuildEditStateFunction(private val value: Any) :
            Function<Any, Observable<out Any>> {
            /**
             * onErrorReturn sits after the cast and the parsing, so a wrong event type or a
             * failing asset parse becomes a single Failure change.
             */
            override fun apply(t: Any): Observable<out Any> {
                return Observable.just(value).flatMap(EditDataWrapFunction()).map(EditDataMapper())
                    .onErrorReturn(
                        EditDataErrorMapper(
                            value,
                        ),
                    )
            }

            class EditDataWrapFunction :
                Function<Any, Observable<out TeldeDexEditDialogData>> {
                override fun apply(t: Any): Observable<out TeldeDexEditDialogData> {
                    return Observable.just(t as TeldeDexEditDialogData)
                }
            }

            class EditDataMapper : Function<Any, Any> {
                override fun apply(t: Any): Any {
                    val it = t as TeldeDexEditDialogData
                    val scene = it.scene
                    val teldeDexOverlay = it.teldeDexOverlay
                    val orientation = it.orientation
                    // The asset file is parsed on whatever thread subscribes to this chain;
                    // nothing here moves the work to another scheduler.
                    val textBlocks = LottieTextEditor.collectTextModels(
                        LottieTextEditor.parseJsonFile(it.teldeDexOverlay.asset.localFile),
                    )
                    val items = textBlocks.map { block ->
                        TeldeDexTextInput(
                            block.copy(
                                text = it.teldeDexOverlay.text.getOrNull(block.line)
                                    ?: block.text,
                            ),
                        )
                    }
                    return TeldeDexEditDialogContent(scene, teldeDexOverlay, orientation, items)
                }
            }

            /**
             * Returns a Failure carrying the caught throwable so the onCreated stream keeps
             * running after an error.
             */
            class EditDataErrorMapper(private val value: Any) :
                Function<Throwable, Any> {
                override fun apply(it: Throwable): Any {
                    val eventData = value as TeldeDexEditDialogData
                    return Failure(it)
                }
            }
        }
    }

    /**
     * Turns an edited TeldeDexTextInput into a TeldeDexTextState change.
     */
    class TextEditFunction : Function<Any, Observable<out Any>> {
        override fun apply(value: Any): Observable<out Any> {
            return Observable.just(value).flatMap(TextEditApplyFunction(value))
        }

        class TextEditApplyFunction(private val value: Any) :
            Function<Any, Observable<out Any>> {
            override fun apply(t: Any): Observable<out Any> {
                return Observable.just(value).flatMap(TextItemWrapFunction()).map(TextChangeMapper())
                    .onErrorReturn(
                        TextChangeErrorMapper(
                            value,
                        ),
                    )
            }

            class TextItemWrapFunction :
                Function<Any, Observable<out TeldeDexTextInput>> {
                override fun apply(t: Any): Observable<out TeldeDexTextInput> {
                    return Observable.just(t as TeldeDexTextInput)
                }
            }

            class TextChangeMapper : Function<Any, Any> {
                override fun apply(t: Any): Any {
                    val eventData = t as TeldeDexTextInput
                    return TeldeDexTextState(
                        teldeDexTextInputModel = eventData,
                    )
                }
            }


            class TextChangeErrorMapper(private val value: Any) :
                Function<Throwable, Any> {
                override fun apply(it: Throwable): Any {
                    val eventData = value as TeldeDexTextInput
                    return Failure(it)
                }
            }
        }
    }

    /**
     * Builds the confirm change from the state as it is when the confirm event arrives, not from
     * the event itself.
     */
    class SaveOverlayFunction(private val value: Any, private val editPresenter: TeldeDexEditPresenter) :
        Function<Any, Observable<out Any>> {
        override fun apply(t: Any): Observable<out Any> {
            return Observable.just(value).flatMap(UnitWrapFunction()).map(OverlayChangeMapper(editPresenter))
                .onErrorReturn(
                    SaveErrorMapper(
                        value,
                    ),
                )
        }

        class UnitWrapFunction : Function<Any, Observable<out Unit>> {
            override fun apply(t: Any): Observable<out Unit> {
                return Observable.just(t as Unit)
            }
        }

        /**
         * The non-null assertion throws when no overlay has been loaded yet; that exception is
         * caught by SaveOverlayFunction's onErrorReturn and becomes a Failure.
         */
        class OverlayChangeMapper(private val editPresenter: TeldeDexEditPresenter) : Function<Any, Any> {
            override fun apply(t: Any): Any {
                val eventData = t as Unit
                val overlay = editPresenter.getState().teldeDexOverlay
                return TeldeDexOverlayState(
                    teldeDexOverlay = overlay!!,
                )
            }
        }


        class SaveErrorMapper(private val value: Any) :
            Function<Throwable, Any> {
            override fun apply(it: Throwable): Any {
                val eventData = value as Unit
                return Failure(it)
            }
        }
    }

    /**
     * Turns a dismiss event into a Hidden change, or into a Failure when the value is not Unit.
     */
    class DismissFunction : Function<Any, Observable<out Any>> {
        override fun apply(value: Any): Observable<out Any> {
            return Observable.just(value).flatMap(DismissFlowFunction(value))
        }

        class DismissFlowFunction(private val value: Any) : Function<Any, Observable<out Any>> {
            override fun apply(t: Any): Observable<out Any> {
                return Observable.just(value).flatMap(DismissUnitWrapFunction()).map(DismissChangeMapper())
                    .onErrorReturn(DismissErrorMapper(value))

            }

            class DismissUnitWrapFunction : Function<Any, Observable<out Unit>> {
                override fun apply(t: Any): Observable<out Unit> {
                    return Observable.just(t as Unit)
                }
            }

            class DismissChangeMapper : Function<Any, Any> {
                override fun apply(t: Any): Any {
                    val eventData = t as Unit
                    return Hidden()
                }
            }

            class DismissErrorMapper(private val value: Any) :
                Function<Throwable, Any> {
                override fun apply(it: Throwable): Any {
                    val eventData = value as Unit
                    return Failure(it)
                }
            }
        }
    }

    /**
     * Appends Visibility(true) right after each loaded content; every other change passes through
     * alone.
     */
    class ExpandRequestMapper :
        Function<Any, Observable<out Any>> {
        override fun apply(t: Any): Observable<out Any> {
            return when (t) {
                is TeldeDexEditDialogContent -> Observable.fromIterable(listOf(t, Visibility(true)))
                else -> Observable.just(t)
            }
        }
    }

    /**
     * Follows each Visibility with Visibility(false), so the flag is turned off directly after
     * being turned on.
     */
    class ExpandFlagMapper : Function<Any, Observable<out Any>> {
        override fun apply(t: Any): Observable<out Any> {
            return when (t) {
                is Visibility -> Observable.fromIterable(listOf(t, Visibility(false)))
                else -> Observable.just(t)
            }
        }
    }

    /**
     * Reacts to TeldeDexOverlayState only, and passes every change on to reduce unchanged.
     */
    class OverlayEffectFunction(private val presenter: BaseMviPresenter<*, *, Any>, private val editPresenter: TeldeDexEditPresenter) :
        Function<Any, Observable<out Any>> {
        override fun apply(t: Any): Observable<out Any> {
            return when (t) {
                is TeldeDexOverlayState -> {
                    // With a safe call the argument is not evaluated when viewDisposables is null,
                    // so in that case no overlay is published and no navigation happens.
                    presenter.viewDisposables?.add(
                        Observable.just(t)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                OverlayPublisher(presenter, editPresenter),
                                EmptyErrorConsumer,
                            ),

                        )
                    Observable.just(t)
                }

                else -> Observable.just(t)
            }
        }

        /**
         * The overlay is pushed to resultSubject before navigator.onStop() is called, so the
         * result is emitted before the stop.
         */
        class OverlayPublisher(private val presenter: BaseMviPresenter<*, *, Any>, private val editPresenter: TeldeDexEditPresenter) : Consumer<Any> {
            override fun accept(t: Any) {
                val overlayState = t as TeldeDexOverlayState
                overlayState.teldeDexOverlay?.also {
                    presenter.resultSubject.onNext(it)
                    editPresenter.navigator.onStop()
                }
            }

        }
    }

    /**
     * Reacts to Hidden only; the navigation waits in its own subscription while Hidden itself goes
     * on to reduce at once.
     */
    class SaveEffectFunction(
        private val presenter: BaseMviPresenter<*, *, Any>,
        private val editPresenter: TeldeDexEditPresenter,
    ) :
        Function<Any, Observable<out Any>> {
        override fun apply(t: Any): Observable<out Any> {
            return when (t) {
                is Hidden -> {
                    // As with the confirm path, a null viewDisposables skips building and
                    // subscribing this chain.
                    presenter.viewDisposables?.add(
                        Observable.just(t)
                            .flatMap(
                                SaveValueFunction(
                                    presenter = presenter,
                                ),
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                NavigateBackConsumer(editPresenter),
                                ErrorLoggingConsumer,
                            ),
                    )
                    Observable.just(t)
                }

                else -> Observable.just(t)
            }
        }

        class SaveValueFunction(
            private val presenter: BaseMviPresenter<*, *, Any>,
        ) : Function<Any, Observable<out Any>> {
            override fun apply(`value`: Any): Observable<out Any> {
                // Waits for the first true from attachedSubject, then completes; if true never
                // arrives, nothing is emitted and no navigation occurs.
                return presenter.attachedSubject.filter(IsTruePredicate)
                    .firstElement()
                    .map(ReturnValueFunction(value))
                    .toObservable()
            }

            /**
             * Ignores the boolean it receives and returns the value captured at construction, here
             * the Hidden change.
             */
            class ReturnValueFunction(private val value: Any) :
                Function<Boolean, Any> {
                fun returnCaptured(`o`: Boolean): Any {
                    return value
                }

                override fun apply(t: Boolean): Any {
                    return returnCaptured(t)
                }
            }
        }

        /**
         * Reached on the main thread after the view has reported attached; the value must be
         * Hidden or the cast throws.
         */
        class NavigateBackConsumer(private val editPresenter: TeldeDexEditPresenter) : Consumer<Any> {
            override fun accept(t: Any) {
                val hidden = t as Hidden
                editPresenter.navigator.onStop()
            }
        }
    }
}
