/*
 * Drives an add-approvers screen in MVI style: initialize turns view intents into ViewState
 * changes and hands them to connectStates, and reduce folds each change into a new
 * AddApproversFullViewState built with copy. Typed email text feeds both a debounced user search
 * and the email and validity fields, while selections and dismissals add or remove approvers. The
 * send event either stores an approval request locally behind the video upload, or starts the
 * approval process remotely. Several streams read getState() when an event arrives, so they see
 * whatever state the reducer produced last.
 */
package app.approvals

import android.content.Context
import approval.StartApprovalProcess
import approval2.RequestApprovalModel
import blog.selmetec.data.cdm.video.ApprovalRequest
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.approval.StartApprovalProcessPayload
import blog.selmetec.data.entity.search.SearchLiteContent
import blog.selmetec.data.entity.user.SearchLitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.navigation.ProjectActions
import app.approval.repository.ApprovalRequestRepository2
import app.selmetec.request.SearchUsersLiteRequest
import app.injection.StringIds2
import app.video.storage.VideoRepository
import app.ui.DataItem
import android.os.Parcelable
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.search.SearchLiteEntity
import io.reactivex.rxjava3.core.Single
import utils.EmailUtils
import app.collections.ListUtils
import video.VideoTasks
import java.util.UUID
import java.util.concurrent.TimeUnit

class SearchLiteViewModel(
    private val context: Context,
    private val searchLiteDataSource: SearchUsersLiteRequest,
    private val startApprovalProcessDataSource: StartApprovalProcess,
    private val navigator: ProjectActions,
    private val uploadVideoPipeline: VideoTasks,
    private val approvalRequestRepository: ApprovalRequestRepository2,
    private val videoRepository: VideoRepository
) : BaseMviPresenter<AddApproversView, AddApproversFullViewState, Any>() {

    /**
     * Casts every action to ViewState, so an action of any other type throws ClassCastException
     * here; each branch derives the next state from previousState through copy.
     */
    override fun reduce(
        previousState: AddApproversFullViewState,
        action: Any
    ): AddApproversFullViewState = when (val change = action as ViewState) {
        is EmailState -> previousState.copy(
            email = change.email,
            isValidEmail = change.email.isValidEmail()
        )

        is Idle -> previousState.copy()

        is CommentState -> previousState.copy(comment = change.comment)

        is ApproversError -> previousState.copy(error = change.throwable)

        is ApproverState -> previousState.copy(
            email = "",
            approvers = previousState.approvers + change.approver,
            approverEmails = previousState.approverEmails + change.approver.email
        )

        is EmailInputState -> previousState.copy(
            approvers = previousState.approvers.filter { it.email != change.email },
            approverEmails = previousState.approverEmails.filter { it != change.email }
        )

        is VideoState -> previousState.copy(
            video = change.video
        )

        is UsersState -> previousState.copy(
            userItems = ListUtils.toListOrEmpty<Parcelable>(
                DataItem.Item(
                    SearchLiteContent(previousState.email, "", "")
                )
            ) + ListUtils.toListOrEmpty<Parcelable>(
                when {
                    // No header is built for an empty result; with two users found, the list is
                    // the typed-email item, the header, then two user items.
                    change.users.isEmpty() -> null
                    else -> DataItem.Header(text = context.getString(StringIds2.usersHeader))
                }
            ) + change.users.map { DataItem.Item(it) }
        )
    }

    override fun createDefaultState(): AddApproversFullViewState = AddApproversFullViewState()

    override fun initialize() {
        // share lets usersObservable and emailObservable2 both subscribe through a single upstream
        // subscription to submitEvents.
        val emailObservable = intent(AddApproversView::submitEvents).map { it as String }.share()

        // Keeps the video passed at creation in state, because the send flow later reads its id,
        // syncId and upload status from there.
        val videoObservable = intent(AddApproversView::onCreated).map { it as Video }.switchMap { onCreated ->
            Observable.just(onCreated)
                .flatMap {
                    // onErrorReturn sits inside the switchMap, so a failure becomes an
                    // ApproversError state while the outer intent stream keeps running; the other
                    // streams repeat this pattern.
                    Observable.just(onCreated).flatMap {
                        Observable.just(onCreated)
                    }.map<ViewState> {
                        VideoState(video = onCreated)
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }

        // A search runs only after 300 ms with no new input, so typing "a", "an", "ann" quickly
        // yields one search for "ann"; switchMap also drops an older search once a newer email
        // arrives.
        val usersObservable = emailObservable
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMap { emailSubmit ->
                Observable.just(emailSubmit)
                    .flatMap {
                        Observable.just(emailSubmit).flatMap {
                            searchLiteDataSource.execute(SearchLitePayload(it))
                        }.map<ViewState> {
                            // A null body or null content gives an empty user list rather than an
                            // error.
                            UsersState(
                                users = (it.body() as SearchLiteEntity?)?.content ?: listOf()
                            )
                        }.onErrorReturn {
                            ApproversError(throwable = it)
                        }
                    }
            }

        // The new approver's email comes from getState().email, not from the selection value, and
        // the ApproverState reducer then clears that email field.
        val addedEmailsObservable = intent(AddApproversView::approverSelections).switchMap { onSelected ->
            Observable.just(onSelected)
                .flatMap {
                    Observable.just(onSelected).flatMap {
                        Observable.just<ViewState>(
                            ApproverState(
                                approver = RequestApprovalModel(
                                    email = getState().email
                                )
                            )
                        )
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }

        // Not debounced, so every submission updates email and isValidEmail at once, ahead of the
        // search results.
        val emailObservable2 = emailObservable.switchMap { emailChange ->
            Observable.just(emailChange)
                .flatMap {
                    Observable.just(emailChange).flatMap {
                        Observable.just<ViewState>(EmailState(email = it))
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }

        // The event value is turned into the comment text through toString.
        val commentObservable = intent(AddApproversView::backEvents).map { it.toString() }.switchMap { commentChange ->
            Observable.just(commentChange)
                .flatMap {
                    Observable.just(commentChange).flatMap {
                        Observable.just<ViewState>(CommentState(comment = it))
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }

        val sendToReviewObservable = intent(AddApproversView::cancelEvents).switchMap { sendRequest ->
            Observable.just(sendRequest)
                .flatMap {
                    Observable.just(sendRequest).flatMap {
                        // Until the video's upload is completed the request is stored locally
                        // and the video goes through the upload pipeline first
                        val videoFlowable = if (getState().video?.asset?.uploadStatusType != SyncStatusType.COMPLETED) {
                            // A fresh UUID is generated on every send; if no video is in state,
                            // the upload check above is true and video!! throws inside this
                            // lambda, which Rx delivers as an error that ends up as
                            // ApproversError.
                            val approvalRequest = ApprovalRequest(
                                UUID.randomUUID(),
                                getState().approverEmails,
                                getState().comment,
                                getState().video!!.id
                            )

                            // The steps run in order: store the request, then mark the video
                            // PENDING, then loadPreview; each starts only after the previous
                            // Single succeeds, and a failure skips the rest.
                            approvalRequestRepository.insertApprovalRequests(
                                ListUtils.toListOrEmpty<ApprovalRequest>(
                                    approvalRequest
                                )
                            )
                                .flatMap {
                                    videoRepository.updateApprovalStatus(
                                        approvalRequest.videoId,
                                        ApprovalStatus.PENDING
                                    )
                                }
                                .flatMap {
                                    uploadVideoPipeline.loadPreview(getState().video!!) as Single<Unit>
                                }
                                .toObservable()
                                .map {
                                    Unit
                                }
                        } else {
                            // The remote path sends the video's syncId, or an empty string when it
                            // is null; the result is mapped to Unit so both branches emit the same
                            // type.
                            startApprovalProcessDataSource.executeWithRetry(
                                StartApprovalProcessPayload(
                                    approverEmails = getState().approverEmails,
                                    initialComment = getState().comment,
                                    videoId = getState().video?.syncId ?: ""
                                )
                            ).map {
                                Unit
                            }
                        }

                        videoFlowable
                    }.map<ViewState> {
                        // Idle leaves the state as it was, but it is the signal the flatMap below
                        // uses to trigger navigation.
                        Idle
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }.flatMap {
            // Once the request went out, notify the navigator as soon as the view is attached
            if (it is Idle) {
                // The subscription is added to viewDisposables by safe call, so with no
                // viewDisposables nothing subscribes and onStop is never called; firstElement
                // makes it fire at most once per send, on the main thread.
                viewDisposables?.add(
                    Observable.just(it)
                        .flatMap {
                            attachedSubject
                                .filter { isAttached ->
                                    isAttached
                                }.firstElement()
                                .flatMapObservable { isAttached ->
                                    Observable.just(it)
                                }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { navigator.onStop() },
                            ErrorLoggingConsumer
                        )
                )
            }

            // Passes the change on unchanged, so the reducer still receives Idle or
            // ApproversError.
            Observable.just(it)
        }

        // Removes the dismissed approver by email from both lists, so every entry with that email
        // goes, duplicates included.
        val emailInputObservable = intent(AddApproversView::dismissEvents).map { it as RequestApprovalModel }.switchMap { dismiss ->
            Observable.just(dismiss)
                .flatMap {
                    Observable.just(dismiss).flatMap {
                        Observable.just<ViewState>(EmailInputState(email = it.email))
                    }.onErrorReturn {
                        ApproversError(throwable = it)
                    }
                }
        }

        // emailObservable is not passed itself; it reaches state only through usersObservable and
        // emailObservable2.
        connectStates(
            usersObservable,
            addedEmailsObservable,
            emailObservable2,
            sendToReviewObservable,
            emailInputObservable,
            commentObservable,
            videoObservable
        )
    }

    /**
     * A blank string is false whatever EmailUtils returns, for example "  " gives false; any other
     * string takes the EmailUtils.isEmail result.
     */
    private fun String.isValidEmail() = EmailUtils.isEmail(this)
        .takeIf { !isBlank() }
        ?: false
}
