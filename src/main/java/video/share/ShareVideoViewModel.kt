/*
 * Drives a share bottom sheet for one video: it loads the approval setup and the video's approval
 * status, decides which share and approval buttons are enabled, and turns clicks into navigation
 * or Android share intents. User intents enter through `initialize`, and each becomes a
 * `ShareDialogState`. `reduce` then folds these into `BottomSheetShareDialogFullViewState`, where
 * only `ShareDialogApprovalState` and `ErrorWrapper` change anything. The other state types pass
 * through unchanged and exist to trigger side effects, which wait for `attachedSubject` to emit
 * true and then run on the main thread. Click handlers read the current state through
 * `getState()`, so they depend on `onCreated` having produced an approval state first.
 */
package video.share

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.data.userinfo.UserInfoRepository
import app.glrender.PlaybackInfo
import app.navigation.ProjectActions
import app.rx.bindings.ApprovalStatuses
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.selmetec.request.ShareVideoRequest
import app.video.storage.VideoRepository
import approval.FetchApprovalConfiguration
import approval.FetchApprovalProcess
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalProcessConfiguration
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.GetApprovalProcessEntity
import analytics.EventLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable.just
import retrofit2.Response
import io.reactivex.rxjava3.core.Observable
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.approval.CommentEntity
import blog.selmetec.data.entity.video.RemoteVideoEntity

/**
 * Presenter whose constructor dependencies split into data sources for the approval configuration,
 * the approval process and the share link, repositories for videos and the session user, and a
 * navigator, `Context` and `EventLogger` for the side effects.
 */
class ShareVideoViewModel(
    private val navigator: ProjectActions,
    private val getApprovalProcessDataSource: FetchApprovalProcess,
    private val videosRepository: VideoRepository,
    private val session: UserInfoRepository,
    private val shareVideoDataSource: ShareVideoRequest,
    private val getApprovalProcessConfigurationDataSource: FetchApprovalConfiguration,
    private val context: Context,
    private val eventLogger: EventLogger
) : BaseMviPresenter<ShareDialogViewModel, BottomSheetShareDialogFullViewState, Any>() {

    /**
     * Starts from the view state's own defaults, before any `onCreated` emission has supplied a
     * video.
     */
    override fun createDefaultState(): BottomSheetShareDialogFullViewState = BottomSheetShareDialogFullViewState()

    /**
     * Every action is cast to `ShareDialogState`, so any other action type throws
     * `ClassCastException`. Only the approval branch rewrites the video, status, type, comments
     * and approver lists, and it rebuilds `PlaybackInfo` with duration 0 when metadata is missing.
     */
    override fun reduce(
        previousState: BottomSheetShareDialogFullViewState,
        action: Any
    ): BottomSheetShareDialogFullViewState = when (val changes = action as ShareDialogState) {
        is ShareDialogCommentsState -> previousState
        is ShareDialogVideoState -> previousState
        is ErrorWrapper -> previousState.copy(error = changes.error)
        is ShareDialogVideoSelectedState -> previousState
        is ShareDialogApprovalState -> previousState.copy(
            video = changes.video,
            approvalStatus = changes.approvalStatus,
            approvalType = changes.approvalType,
            comments = changes.comments,
            playbackInfo = PlaybackInfo(
                changes.video.asset.localFile, changes.video.asset.metadata?.duration ?: 0, false
            ),
            level1Approvers = changes.level1Approvers,
            level2Approvers = changes.level2Approvers
        ).withDerivedFields()

        is ShareDialogApproversState -> previousState
    }

    /**
     * Compute the derived fields after some change to the state has been
     * applied
     */
    private fun BottomSheetShareDialogFullViewState.withDerivedFields(): BottomSheetShareDialogFullViewState {
        // Sharing is allowed with no approval process at all, or once approved. For example, type
        // `NONE` gives `shareAllowed` true, and all three approval buttons false, whatever the
        // status is.
        val newShareAllowed = approvalType == ApprovalProcessType.NONE || ApprovalStatuses.isApproved(approvalStatus)

        // A null video or asset makes this false, since the safe call yields null and null is not
        // `COMPLETED`.
        val newShareFromDeviceAllowed = video?.asset?.downloadStatusType == SyncStatusType.COMPLETED

        // This needs the upload to be complete, which matches the condition the `onCreated` path
        // uses before querying the server-side approval process.
        val newShareFromCloudAllowed = video?.asset?.uploadStatusType == SyncStatusType.COMPLETED

        // The progress button is hidden whenever the type is `NONE`, even if a pending status was
        // stored earlier.
        val newShowApprovalProgressButton =
            approvalType != ApprovalProcessType.NONE && ApprovalStatuses.isPending(approvalStatus)

        // Request Approval is offered when the video has never been submitted, or again after a
        // rejection.
        val newShowRequestApproval =
            approvalType != ApprovalProcessType.NONE && (approvalStatus == null || ApprovalStatuses.isRejected(approvalStatus))

        // View Details appears only while an approval process exists and the video has been
        // submitted.
        val newShowViewDetailsButton = approvalType != ApprovalProcessType.NONE && approvalStatus != null
        // Each derived flag is recomputed from the fields copied in just before, so the flags
        // cannot lag behind the video or status. This is only invoked from the
        // `ShareDialogApprovalState` branch of `reduce`.
        return copy(
            shareAllowed = newShareAllowed,
            shareFromDeviceAllowed = newShareFromDeviceAllowed,
            shareFromCloudAllowed = newShareFromCloudAllowed,
            showApprovalProgressButton = newShowApprovalProgressButton,
            showRequestApproval = newShowRequestApproval,
            showViewDetailsButton = newShowViewDetailsButton
        )
    }

    /**
     * Wires five independent intent streams. Each inner pipeline ends in `onErrorReturn`, so a
     * failure becomes an `ErrorWrapper` state instead of terminating the outer click stream.
     */
    override fun initialize() {

        // `share()` multicasts the `onCreated` emissions, so the casted `Video` stream has a
        // single upstream subscription.
        val created = intent(ShareDialogViewModel::onCreated).map { it as Video }.share()

        // The streams, in order, handle Request Approval, View Details, dialog creation, Copy Link
        // and Share To. Each emits `ShareDialogState` values matching the branches of `reduce`.
        connectStates(
            intent(ShareDialogViewModel::requestApprovalClicks)
                .switchMap {
                    // `switchMap` drops the work of an earlier click if a new click arrives before
                    // it finishes.
                    just(it)
                        .flatMap { just(it) }
                        .map {
                            // The state is read at click time. If no approval state has been
                            // reduced yet, `video!!` throws, and `onErrorReturn` turns that into
                            // `ErrorWrapper`.
                            getState().run {
                                // Flexible processes go to the add-approvers screen. Every other
                                // type goes to the request screen with the two predefined approver
                                // lists that were loaded during `onCreated`.
                                if (approvalType == ApprovalProcessType.FLEXIBLE) {
                                    ShareDialogVideoSelectedState(
                                        video!!
                                    )
                                } else {
                                    // Approver lists come from the configuration. When the
                                    // configuration call returned 404 or had null email lists,
                                    // they are empty lists.
                                    ShareDialogApproversState(
                                        video!!,
                                        level1Approvers,
                                        level2Approvers
                                    )
                                }
                            }
                        }
                        .onErrorReturn { ErrorWrapper(it) }
                }
                .flatMap {
                    // Navigation is a side effect on its own subscription, and the state is still
                    // passed downstream. With Kotlin's safe call, if `viewDisposables` is null the
                    // argument is never evaluated, so no subscription and no navigation happen.
                    if (it is ShareDialogVideoSelectedState) {
                        // Holds the state until `attachedSubject` first emits true, then navigates
                        // on the main thread. The subscription is added to `viewDisposables`, and
                        // `ErrorLoggingConsumer` receives any failure.
                        viewDisposables?.add(
                            just(it)
                                .flatMap { view ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { view }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Only the video is passed; approvers are chosen on the next
                                    // screen.
                                    navigator.state.navigate(
                                        ShareDialogDirections.toAddApprovers(it.video)
                                    )
                                }, ErrorLoggingConsumer)
                        )
                    }
                    // The state is re-emitted unchanged. `reduce` ignores this type, so the
                    // dialog's view state is left as it was.
                    just(it)
                }
                .flatMap {
                    // Mirrors the previous step for non-flexible processes. Each list is converted
                    // to an array for the navigation arguments.
                    if (it is ShareDialogApproversState) {
                        viewDisposables?.add(
                            just(it)
                                .flatMap { view ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { view }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    navigator.state.navigate(
                                        ShareDialogDirections.toRequestApproval(
                                            it.video,
                                            it.level1Approvers.toTypedArray(),
                                            it.level2Approvers.toTypedArray()
                                        )
                                    )
                                }, ErrorLoggingConsumer)
                        )
                    }
                    // The state passes through so the outer stream keeps emitting, although
                    // `reduce` ignores it.
                    just(it)
                },
            intent(ShareDialogViewModel::viewDetailsClicks)
                .switchMap {
                    // Same click pattern as Request Approval: `switchMap` drops work from an
                    // earlier click, and errors become `ErrorWrapper`.
                    just(it)
                        .flatMap { just(it) }
                        .map<ShareDialogState> {
                            getState().run {
                                // Comments come from the state, which fills them only when the
                                // approval process was fetched. Every other path stores an empty
                                // list.
                                ShareDialogCommentsState(video!!, comments)
                            }
                        }
                        .onErrorReturn { ErrorWrapper(it) }
                }
                .flatMap {
                    // Deferred until `attachedSubject` emits true, and skipped entirely when
                    // `viewDisposables` is null.
                    if (it is ShareDialogCommentsState) {
                        viewDisposables?.add(
                            just(it)
                                .flatMap { view ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { view }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Each comment is cast to `CommentEntity`. A different element
                                    // type throws inside the subscriber and reaches
                                    // `ErrorLoggingConsumer`.
                                    navigator.state.navigate(
                                        ShareDialogDirections.toApprovalSummary(
                                            it.comments.map { c -> c as CommentEntity }.toTypedArray(),
                                            it.video
                                        )
                                    )
                                }, ErrorLoggingConsumer)
                        )
                    }
                    just(it)
                },
            created
                .switchMap {
                    // The order is: fetch the approval configuration, pair it with the session
                    // user, then decide whether the server-side approval status needs fetching.
                    // `switchMap` abandons an earlier video's pipeline when a new one arrives.
                    just(it)
                        .flatMap { v: Video ->
                            getApprovalProcessConfigurationDataSource.execute(Unit)
                                .map { response ->
                                    when (response.code()) {
                                        // A 404 response becomes a configuration with null
                                        // approver lists and type `NONE`. Any other code uses
                                        // `body()!!`, which throws on a null body and ends as
                                        // `ErrorWrapper`.
                                        404 -> ApprovalProcessConfiguration(null, null, ApprovalProcessType.NONE)
                                        else -> response.body()!! as ApprovalProcessConfiguration
                                    }
                                }
                                // Pair the configuration with the session user
                                .switchMap { config ->
                                    (session
                                        .get() as Observable<User>)
                                        .map { configuration ->
                                            config to configuration
                                        }
                                }
                                // Then get the approval status and the rest
                                .switchMap { (config, configuration) ->
                                    // If the user's approval process type is NONE don't even try to
                                    // fetch approval status and just return default state
                                    if (configuration.approvalProcessType == ApprovalProcessType.NONE) {
                                        // This branch tests the session user's
                                        // `approvalProcessType`, not the fetched configuration's
                                        // type, and emits the stored status with no comments.
                                        just(
                                            ShareDialogApprovalState(
                                                v,
                                                v.approvalStatus,
                                                configuration.approvalProcessType,
                                                emptyList(),
                                                config.predefinedLvl1ApproverEmails ?: emptyList(),
                                                config.predefinedLvl2ApproverEmails ?: emptyList()
                                            )
                                        )
                                    } else {
                                        // if approval status is already approved or rejected then
                                        // don't fetch an update
                                        if (ApprovalStatuses.isApproved(v.approvalStatus)
                                            || ApprovalStatuses.isRejected(v.approvalStatus)
                                        ) {
                                            // Approved and rejected are treated as final, so the
                                            // stored status is reused without a network call.
                                            just(
                                                ShareDialogApprovalState(
                                                    v,
                                                    v.approvalStatus,
                                                    configuration.approvalProcessType,
                                                    emptyList(),
                                                    config.predefinedLvl1ApproverEmails ?: emptyList(),
                                                    config.predefinedLvl2ApproverEmails ?: emptyList()
                                                )
                                            )
                                        } else if (v.syncId == null || v.asset.uploadStatusType != SyncStatusType.COMPLETED) {
                                            // A video with no `syncId`, or whose upload is not
                                            // `COMPLETED`, is not queried on the server, so it
                                            // keeps its stored status.
                                            just(
                                                ShareDialogApprovalState(
                                                    v,
                                                    v.approvalStatus,
                                                    configuration.approvalProcessType,
                                                    emptyList(),
                                                    config.predefinedLvl1ApproverEmails ?: emptyList(),
                                                    config.predefinedLvl2ApproverEmails ?: emptyList()
                                                )
                                            )
                                        } else {
                                            when {
                                                // Only a null or pending status reaches the fetch.
                                                // Because approved and rejected were handled above,
                                                // any other status falls to the `else` branch.
                                                v.approvalStatus == null || ApprovalStatuses.isPending(v.approvalStatus) -> {
                                                    // Unsuccessful responses are filtered out. In that
                                                    // case, only the `startWithItem` state is emitted,
                                                    // carrying the stored status.
                                                    getApprovalProcessDataSource.execute(v.syncId!!)
                                                        .filter { approvalProcess -> approvalProcess.isSuccessful }
                                                        .map { approvalProcess ->
                                                            approvalProcess.body()!! as GetApprovalProcessEntity
                                                        }
                                                        .switchMap { approvalStatus ->
                                                            videosRepository.updateApprovalStatus(v.id, approvalStatus.status)
                                                                .toObservable()
                                                                .map {
                                                                    // Whatever the repository update emits is replaced
                                                                    // by the fetched entity, so its status and comments
                                                                    // flow on to the new state.
                                                                    approvalStatus
                                                                }
                                                        }
                                                        .map {
                                                            // The fetched status and comments replace the stored
                                                            // ones. In `reduce`, this recomputes the derived
                                                            // flags, for example showing Request Approval after
                                                            // a rejection.
                                                            ShareDialogApprovalState(
                                                                v,
                                                                it.status,
                                                                configuration.approvalProcessType,
                                                                it.comments,
                                                                config.predefinedLvl1ApproverEmails ?: emptyList(),
                                                                config.predefinedLvl2ApproverEmails ?: emptyList()
                                                            )
                                                        }
                                                        .startWithItem(
                                                            ShareDialogApprovalState(
                                                                v,
                                                                v.approvalStatus,
                                                                configuration.approvalProcessType,
                                                                emptyList(),
                                                                config.predefinedLvl1ApproverEmails ?: emptyList(),
                                                                config.predefinedLvl2ApproverEmails ?: emptyList()
                                                            )
                                                        )
                                                }

                                                else -> {
                                                    // Statuses outside null, pending, approved and
                                                    // rejected throw here. `onErrorReturn` below turns
                                                    // the exception into an `ErrorWrapper` state.
                                                    throw UnsupportedOperationException()
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                        .map<ShareDialogState> { it as ShareDialogApprovalState }
                        .onErrorReturn { ErrorWrapper(it) }
                },
            intent(ShareDialogViewModel::copyLinkClicks).map { it as Video }
                .filter {
                    (getState().shareAllowed)
                }
                .switchMap {
                    // Clicks are dropped silently when `shareAllowed` is false. A null `syncId` or
                    // response body throws inside this `flatMap`, so it becomes `ErrorWrapper`
                    // rather than ending the stream.
                    just(it)
                        .flatMap { video ->
                            shareVideoDataSource.execute(video.syncId!!)
                                .flatMap { remote ->
                                    val video = video.copy(shareUrl = (remote.body()!! as RemoteVideoEntity).shareUrl)
                                    // The link returned by the server is stored on the video in
                                    // the repository. The emitted video is the local copy carrying
                                    // that `shareUrl`.
                                    videosRepository.updateVideo(
                                        video.copy(shareUrl = (remote.body()!! as RemoteVideoEntity).shareUrl)
                                    )
                                        .toObservable()
                                        .map {
                                            video
                                        }
                                }
                                .map<ShareDialogState> {
                                    // The state carries the video with its fresh share URL, which
                                    // the next step puts into the text intent.
                                    ShareDialogVideoState(it)
                                }
                        }
                        .onErrorReturn { ErrorWrapper(it) }
                }
                .flatMap {
                    // The text share waits until `attachedSubject` first emits true and then runs
                    // on the main thread. It is skipped when `viewDisposables` is null.
                    if (it is ShareDialogVideoState) {
                        viewDisposables?.add(
                            just(it)
                                .flatMap { view ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { view }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Sends the share URL as plain text through an `ACTION_SEND`
                                    // chooser target, using the presenter's `Context`.
                                    context.startActivity(
                                        Intent(Intent.ACTION_SEND)
                                            .setType("text/plain")
                                            .putExtra(
                                                Intent.EXTRA_TEXT, it
                                                    .video.shareUrl
                                            )
                                    )
                                    // Logged only after `startActivity` returns. If it throws,
                                    // `ErrorLoggingConsumer` gets the error and no share is
                                    // logged.
                                    eventLogger.logShare()
                                }, ErrorLoggingConsumer)
                        )
                    }
                    just(it)
                },
            intent(ShareDialogViewModel::shareToClicks).map { it as Video }
                .filter {
                    (getState().shareAllowed)
                }
                .switchMap {
                    // Unlike Copy Link, there is no network call; the same `shareAllowed` gate
                    // applies, and the video is wrapped directly.
                    just(it)
                        .flatMap { video ->
                            just(video)
                                .map { ShareDialogVideoState(it) as ShareDialogState }
                                .onErrorReturn { ErrorWrapper(it) }
                        }
                }
                .flatMap {
                    // Same deferred main-thread side effect as the text share, but it shares the
                    // local file instead of a link.
                    if (it is ShareDialogVideoState) {
                        viewDisposables?.add(
                            just(it)
                                .flatMap { view ->
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { view }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // The file URI is built with `FileProvider`, using the package
                                    // name as the authority, and the flag grants receivers read
                                    // access to it. The MIME type is fixed to `video/mp4`.
                                    context.startActivity(
                                        Intent(Intent.ACTION_SEND)
                                            .setType("video/mp4")
                                            .putExtra(
                                                Intent.EXTRA_STREAM,
                                                FileProvider.getUriForFile(
                                                    context,
                                                    context.packageName,
                                                    it.video.asset.localFile
                                                )
                                            )
                                            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    )
                                    // Counts the file share with the same logging call as the link
                                    // share.
                                    eventLogger.logShare()
                                }, ErrorLoggingConsumer)
                        )
                    }
                    // The state is re-emitted so the outer stream continues; `reduce` leaves the
                    // view state unchanged for this type.
                    just(it)
                }
        )
    }
}
