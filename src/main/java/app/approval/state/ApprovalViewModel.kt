/*
 * Drives the approval-request screen as an MVI presenter: three view intents become ApprovalChange
 * values, reduceState folds them into RequestApprovalFullViewState, and connectStates merges the
 * streams. The created intent carries a RequestApprovalUIModel whose approver lists and video fill
 * the state, and the comment intent stores the typed text. The submit intent reads the current
 * state, so it relies on the created and comment changes having already been reduced into it. A
 * successful submit yields IdleState, which, once the view is attached, calls navigator.onStop on
 * the main thread. Errors inside each intent's chain become ErrorState and do not end the stream.
 */
package app.approval.state

import android.content.Context
import app.approval.model.RequestApprovalUIModel
import app.approval.repository.ApprovalRequestRepository2
import app.collections.toListOrEmpty
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.video.storage.VideoRepository
import approval.StartApprovalProcess
import approval2.RequestApprovalModel
import blog.selmetec.data.cdm.video.ApprovalRequest
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.approval.StartApprovalProcessPayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import video.VideoTasks
import java.util.UUID

class ApprovalViewModel(
    private val context: Context,
    private val approvalRequestRepository: ApprovalRequestRepository2,
    private val videoRepository: VideoRepository,
    private val uploadVideoPipeline: VideoTasks,
    private val startApprovalProcessDataSource: StartApprovalProcess,
    private val navigator: ProjectActions,
) : BaseMviPresenter<RequestApprovalViewModel, RequestApprovalFullViewState, Any>() {
    override fun reduce(
        previousState: RequestApprovalFullViewState,
        action: Any,
    ): RequestApprovalFullViewState {
        // Each action must be an ApprovalChange; any other type throws ClassCastException here.
        return reduceState(previousState, action as ApprovalChange)
    }

    override fun createDefaultState(): RequestApprovalFullViewState {
        return RequestApprovalFullViewState()
    }

    /**
     * Each change replaces one part of the previous state through copy and leaves the other fields
     * as they were.
     */
    protected fun reduceState(
        previousState: RequestApprovalFullViewState,
        changes: ApprovalChange,
    ): RequestApprovalFullViewState = when (changes) {
        is ErrorState -> {
            // Only the error is set; comment, approvers and video stay from the previous state.
            previousState.copy(error = changes.throwable)
        }
        is CommentState -> {
            previousState.copy(comment = changes.comment)
        }
        is IdleState -> {
            previousState.copy()
        }
        is ApproversState -> {
            // Level-1 approvers come first, then level-2. For example, [a] and [b, c] give three
            // models in the order a, b, c, and duplicates across the levels are kept.
            val video = changes.video
            val approvers = changes.level1Approvers.map {
                RequestApprovalModel(it)
            } + changes.level2Approvers.map {
                RequestApprovalModel(it)
            }

            // The approver list is replaced as a whole, so a second created event discards the
            // earlier approvers.
            previousState.copy(video = video, approvers = approvers)
        }
    }

    override fun initialize() {

        // switchMap drops the previous inner stream when a new created event arrives.
        val onCreated = intent(RequestApprovalViewModel::onCreated).switchMap { onCreated: Any ->
            Observable.just(onCreated)
                .flatMap { this.commitChanges(onCreated) }
        }
        // A new submit disposes any upload or start-process chain still running from an earlier
        // submit, so only the latest submit emits its IdleState or ErrorState.
        val sendRequest = intent(RequestApprovalViewModel::getRequestEvents).switchMap { requestApprovalEvent: Any ->
            Observable.just(requestApprovalEvent)
                .flatMap { this.sendRequest(requestApprovalEvent) }
        }
        // Submit results pass through the effect mapper before they reach the reducer, so
        // IdleState both leaves the state unchanged and schedules navigation.
        val effects = sendRequest.flatMap(ApprovalEffectMapper(this, this))
        val onCommentChanged =
            intent(RequestApprovalViewModel::getApprovalEvents).switchMap(OnCommentChangedFunction())

        connectStates(onCommentChanged, effects, onCreated)
    }


    /**
     * Maps a created event to ApproversState. A failed cast is caught by onErrorReturn and becomes
     * ErrorState, so the intent stream stays alive.
     */
    private fun commitChanges(it: Any) =
        Observable.just(it)
            .flatMap(WrapResultFunction())
            .map(ToChangesFunction())
            .onErrorReturn(ToErrorFunction(it))


    /**
     * The cast to RequestApprovalUIModel throws for any other event type, and the downstream
     * onErrorReturn converts that error.
     */
    private class WrapResultFunction : Function<Any, ObservableSource<RequestApprovalUIModel>> {
        override fun apply(it: Any): ObservableSource<RequestApprovalUIModel> =
            Observable.just(it as RequestApprovalUIModel)
    }


    private class ToChangesFunction : Function<Any, ApprovalChange> {
        override fun apply(it: Any): ApprovalChange {
            val model = it as RequestApprovalUIModel
            return ApproversState(model.level1Approvers as List<String>, model.level2Approvers as List<String>, model.video)
        }
    }

    /**
     * Only the throwable goes into the resulting ErrorState.
     */
    private class ToErrorFunction(private val value: Any) : Function<Throwable, ApprovalChange> {
        fun mapError(it: Throwable): ErrorState {
            val model = value as? RequestApprovalUIModel
            return ErrorState(it)
        }

        override fun apply(t: Throwable): ApprovalChange {
            return mapError(t)
        }
    }

    /**
     * The request is built entirely from the current state, and an error from either branch
     * becomes ErrorState.
     */
    private fun sendRequest(intent: Any) = Observable.just(intent)
        .flatMap(SubmitApprovalFunction(this))
        .map(SubmitSuccessFunction())
        .onErrorReturn(SubmitErrorFunction(intent))


    private class SubmitApprovalFunction(private val viewModel: ApprovalViewModel) :
        Function<Any, ObservableSource<Unit>> {
        override fun apply(
            it: Any,
        ): Observable<Unit> {


            return with(it) {
                // A video whose asset has finished syncing goes straight to the approval process
                // by its syncId. Otherwise the request is stored locally, the video is marked
                // pending and its upload starts.
                if (
                    viewModel.getState().video?.asset?.uploadStatusType == SyncStatusType.COMPLETED

                ) {
                    // The result of execute is mapped to Unit, so both branches emit the same
                    // type.
                    viewModel.startApprovalProcessDataSource.execute(
                        StartApprovalProcessPayload(
                            approverEmails = viewModel.getState().approvers.map { it.email },
                            initialComment = viewModel.getState().comment,
                            videoId = viewModel.getState().video?.syncId ?: ""
                        )
                    ).map { }
                } else {
                    // Each submit gets a fresh random UUID and so stores a separate request. A
                    // null video reaches this branch, because null is not COMPLETED, and the !!
                    // throws; the resulting error becomes ErrorState.
                    val approvalRequest = ApprovalRequest(
                        id = UUID.randomUUID(),
                        emails = viewModel.getState().approvers.map { it.email },
                        comment = viewModel.getState().comment,
                        videoId = viewModel.getState().video!!.id
                    )

                    // The steps run in order: insert, mark the video PENDING, then upload. A
                    // failure at any step skips the steps after it.
                    viewModel.approvalRequestRepository.insertApprovalRequests(
                        approvalRequest.toListOrEmpty()
                    ) // create
                        .flatMap(SetPendingStatusFunction(viewModel, approvalRequest)) // request approval
                        .flatMap(
                            UploadVideoFunction(viewModel)
                        ) // upload
                        .toObservable()
                        .map { }


                }

            }
        }
    }

    /**
     * Ignores the insert result and marks the video PENDING by the id captured when the request
     * was built, not by reading the state again.
     */
    private class SetPendingStatusFunction(
        private val viewModel: ApprovalViewModel,
        private val approvalRequest: ApprovalRequest,
    ) : Function<Any, SingleSource<Unit>> {
        fun updateApprovalStatus(
            it: Any,
        ): Single<Unit> = viewModel.videoRepository.updateApprovalStatus(
            approvalRequest.videoId,
            ApprovalStatus.PENDING

        )

        override fun apply(it: Any): SingleSource<Unit> = updateApprovalStatus(it)
    }

    /**
     * Uploads the video of the current state.
     */
    private class UploadVideoFunction(private val viewModel: ApprovalViewModel) :
        Function<Unit, SingleSource<Unit>> {

        /**
         * The video is read from the state when the earlier steps finish, not when submit began. A
         * start result that is not a Single fails the cast and ends up as ErrorState.
         */
        fun uploadVideo(
            it: Unit
        ): Single<Unit> {
            return viewModel.uploadVideoPipeline.start(
                viewModel.getState().video!!
            ) as Single<Unit>
        }

        override fun apply(it: Unit): SingleSource<Unit> = uploadVideo(it)
    }


    /**
     * Every successful submit, from either branch, maps to the IdleState object.
     */
    private class SubmitSuccessFunction : Function<Unit, ApprovalChange> {
        override fun apply(it: Unit): IdleState = IdleState
    }


    /**
     * Turns a submit failure into ErrorState carrying the throwable.
     */
    private class SubmitErrorFunction(private val value: Any) : Function<Throwable, ApprovalChange> {
        fun mapError(it: Throwable): ErrorState {
            val model = value as Unit
            return ErrorState(it)
        }

        override fun apply(t: Throwable): ApprovalChange {
            return mapError(t)
        }
    }


    /**
     * Each comment event is handed to CommentChangeFunction, which captures the event itself.
     */
    private class OnCommentChangedFunction : Function<Any, ObservableSource<ApprovalChange>> {
        override fun apply(it: Any): ObservableSource<ApprovalChange> =
            Observable.just(it).flatMap(CommentChangeFunction(it))
    }

    private class CommentChangeFunction(private val value: Any) :
        Function<Any, ObservableSource<ApprovalChange>> {
        /**
         * Builds the change from the captured value: a String becomes CommentState, and anything
         * else fails the cast and becomes ErrorState.
         */
        override fun apply(it: Any): Observable<ApprovalChange> {
            return Observable.just(value)
                .flatMap(JustStringFunction())
                .map(ToCommentChangeFunction())
                .onErrorReturn(
                    CommentErrorFunction(value)
                )
        }
    }


    private class JustStringFunction : Function<Any, ObservableSource<String>> {
        override fun apply(it: Any): ObservableSource<String> = Observable.just(it as String)
    }

    /**
     * Each text change replaces the stored comment. For example, events "a" then "ab" leave the
     * comment "ab".
     */
    private class ToCommentChangeFunction : Function<Any, ApprovalChange> {
        override fun apply(it: Any): ApprovalChange = CommentState(it as String)
    }

    private class CommentErrorFunction(private val value: Any) : Function<Throwable, ApprovalChange> {
        fun mapError(it: Throwable): ErrorState {
            val string = value as? String
            return ErrorState(it)
        }

        override fun apply(t: Throwable): ApprovalChange {
            return mapError(t)
        }
    }
    /**
     * Passes every change through unchanged and, for IdleState only, also subscribes a one-shot
     * navigation held in viewDisposables.
     */
    private class ApprovalEffectMapper(
        private val presenter: ApprovalViewModel,
        private val viewModel: ApprovalViewModel,
    ) : Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(it: Any): ObservableSource<Any> {
            // If viewDisposables is null, the safe call skips the subscription entirely and no
            // navigation happens.
            if (it is IdleState) {
                // Navigates once the view is attached again
                presenter.viewDisposables?.add(
                    Observable.just(it)
                        .flatMap(WaitForReadyFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NavigateConsumer(viewModel),
                            ErrorLoggingConsumer)
                )
            }


            return Observable.just(it)
        }

    }


    /**
     * Waits for the first true from attachedSubject and then emits the captured change.
     * firstElement then completes, so navigation runs at most once per IdleState.
     */
    private class WaitForReadyFunction(private val presenter: ApprovalViewModel) :
        Function<Any, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(it: Any): ObservableSource<Any> {
            return presenter.attachedSubject.filter(IsTruePredicate)
                .firstElement()
                .map(
                    ConstantValueFunction(it)).toObservable()
        }
    }

    /**
     * Replaces the readiness flag with the value captured at construction.
     */
    private class ConstantValueFunction(private val value: Any) :
        Function<Boolean, Any> {
        @Throws(Exception::class)
        fun returnCapturedValue(ready: Boolean): Any {
            return value
        }

        @Throws(Throwable::class)
        override fun apply(o: Boolean): Any {
            return returnCapturedValue(o)
        }
    }

    /**
     * Runs on the main thread because of the upstream observeOn. An exception thrown here is
     * passed to ErrorLoggingConsumer.
     */
    private class NavigateConsumer(private val viewModel: ApprovalViewModel) :
        Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(it: Any) {
            val idleState = it as IdleState
            viewModel.navigator.onStop()
        }

    }
}
