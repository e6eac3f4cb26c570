/*
 * Runs the disclaimer screen by turning three view event streams into changes that reduce folds
 * into DisclaimerViewState. Creation data fills in the text, hint, language and project id. Typed
 * attribute text updates the stored text and the enabled flag. An accept click saves a Disclaimer
 * built from the current state; on success it publishes a result and calls navigator.onStop on the
 * main thread. The save reads projectId with !!, so creation data must be reduced before the user
 * accepts.
 */
package app.disclaimer2

import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import app.rx2.EmptyErrorConsumer
import blog.selmetec.data.cdm.project.Disclaimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class DisclaimerPresenter constructor(
    private val projectRepository: ProjectRepository,
    private val deviceId: String,
    private val navigator: ProjectActions
) :
    BaseMviPresenter<DisclaimerEvents, DisclaimerViewState, Any>() {

    override fun reduce(
        previousState: DisclaimerViewState,
        changes: Any
    ): DisclaimerViewState {
        return when (changes) {
            is DisclaimerDataChange -> {
                previousState.copy(
                    attributeHint = changes.data.disclaimerEntity.confirmationAttribute,
                    disclaimerText = changes.data.disclaimerEntity.text,
                    language = changes.data.disclaimerEntity.language,
                    projectId = changes.data.projectId
                )
            }

            is DisclaimerTextChange -> {
                // Blank input disables the action: "  " gives enabled false and "a" gives true,
                // while the raw text is stored either way.
                previousState.copy(
                    enabled = !changes.text.isBlank(),
                    attributeText = changes.text
                )
            }


            is Empty -> {
                // Returns an equal copy, so a successful save changes no field.
                previousState.copy()
            }

            is Failed -> {
                previousState.copy(
                    error = changes.error
                )
            }

            else -> previousState
        }

    }


    override fun createDefaultState(): DisclaimerViewState {
        return DisclaimerViewState()
    }

    override fun initialize() {

        // Each inner chain has its own onErrorReturn, so a failed cast becomes a Failed change
        // instead of ending the outer intent stream.
        val initializeData =
            intent(DisclaimerEvents::onCreated)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                        }.map<DisclaimerChange> { DisclaimerDataChange(it as DisclaimerData) }
                        .onErrorReturn {
                            Failed(it)
                        }

                }

        // Carries the typed attribute text into a DisclaimerTextChange.
        val declineClicks = intent(DisclaimerEvents::getAttributeChanges)
            .switchMap {
                Observable.just(it)
                    .flatMap {
                        Observable.just(it)
                    }.map<DisclaimerChange> {
                        DisclaimerTextChange(it as String)
                    }
                    .onErrorReturn {
                        Failed(it)
                    }

            }

        val acceptClicks = intent(DisclaimerEvents::getAcceptClicks)
            .switchMap {
                Observable.just(it)
                    .flatMap {
                        // Built from the state at click time. If projectId is still null, !!
                        // throws inside flatMap, and onErrorReturn below reports it as Failed.
                        projectRepository.saveDisclaimer(
                            getState().projectId!!,
                            Disclaimer(
                                disclaimerAttribute = getState().attributeText,
                                disclaimerText = getState().disclaimerText,
                                deviceId = deviceId,
                                username = "",
                                language = getState().language
                            )
                        ).toObservable()

                    }.map<DisclaimerChange> {
                        // Any item from the save maps to Empty, which afterClick treats as
                        // success.
                        Empty()
                    }
                    .onErrorReturn {
                        Failed(it)
                    }

            }


        val afterClick = acceptClicks
            .flatMap {
                if (it is Empty) {
                    // A safe call skips its argument when viewDisposables is null, so in that case
                    // no result is sent and no navigation happens.
                    viewDisposables?.add(
                        Observable.just(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({


                                // The result is published before navigator.onStop is called.
                                resultSubject.onNext(Unit)
                                navigator.onStop()


                            }, EmptyErrorConsumer)
                    )

                }

                // Forwards every change, Empty or Failed, to the state stream.
                Observable.just(it)

            }

        // acceptClicks enters only through afterClick, which forwards each of its changes.
        connectStates(
            initializeData,
            afterClick,
            declineClicks


        )


    }

}
