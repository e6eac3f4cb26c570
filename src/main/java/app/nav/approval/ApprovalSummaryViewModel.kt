/*
 * Turns approval summary screen intents into ApprovalChange values and folds them into
 * ApprovalSummaryFullViewState. Opening the screen shows the comments handed in, then replaces
 * them with the fetched approval process. Typing stores the draft text, and a share click posts
 * that text for the current video and swaps in the returned comments. The share path reads text
 * and video from the current state, so it depends on the open and typing paths having run first.
 * Each stream turns its own failures into ApprovalErrorState.
 */
package app.nav.approval

import android.content.Context

import app.collections.formatDateTime
import app.collections.formatIsoDate
import app.collections.parseIsoDate

import approval3.ApprovalSummaryModel

import app.rx2.BaseMviPresenter

import approval.FetchApprovalProcess
import approval.PostComment

import blog.selmetec.data.entity.approval.GetApprovalProcessEntity
import blog.selmetec.data.entity.approval.PostCommentPayload

import io.reactivex.rxjava3.core.Observable

import java.util.Date

class ApprovalSummaryViewModel(
    private val context: Context,
    private val postCommentDataSource: PostComment,
    private val getApprovalProcessDataSource: FetchApprovalProcess,
) : BaseMviPresenter<ApprovalSummaryView, ApprovalSummaryFullViewState, Any>() {

    /**
     * Empty start state with no video, no rows and blank text.
     */
    override fun createDefaultState() = ApprovalSummaryFullViewState()

    /**
     * Every action is cast to ApprovalChange, so any other type throws. No branch clears error, so
     * once set it stays in the state through later changes.
     */
    override fun reduce(previousState: ApprovalSummaryFullViewState,
                        action: Any) = when (val changes = action as ApprovalChange) {
        is ApprovalProcessLoaded -> {
            // Dates here use formatDateTime, as in CommentsLoaded. A missing or unparsable
            // updatedAt shows the current time.
            val models = changes.comments.map { entity ->
                entity.let {
                    ApprovalSummaryModel(
                        name = entity.email,
                        date = (entity.updatedAt?.parseIsoDate() ?: Date()).formatDateTime() ?: "",
                        status = entity.status,
                        comment = entity.text,
                        id = entity.id)
                }
            }
            // Text and error are kept; only video and items are replaced.
            previousState.copy(video = changes.video, items = models)
        }

        is CommentsLoaded -> {
            // Dates here use formatDateTime, so posted comments format the same as fetched
            // ones.
            val items = changes.comments.map { entity ->
                entity.let {
                    ApprovalSummaryModel(
                        name = it.email,
                        date = (it.updatedAt?.parseIsoDate() ?: Date()).formatDateTime() ?: "",
                        status = it.status,
                        comment = it.text,
                        id = it.id)
                }
            }
            // Video is left as is, so later posts still target the same video.
            previousState.copy(items = items)
        }

        is ApprovalErrorState -> previousState.copy(error = changes.error)
        is TextChange -> previousState.copy(text = changes.text)
    }

    override fun initialize() {
        // switchMap drops an unfinished fetch when onCreated fires again. The onErrorReturn inside
        // it stops one failure from ending the outer intent stream.
        val onCreated = intent(ApprovalSummaryView::onCreated).switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap { value ->
                        val videoComments = value as VideoComments
                        val video = videoComments.video
                        // Emits the passed-in comments first so the list fills at once, then the
                        // fetched ones. A missing syncId is sent as an empty string.
                        getApprovalProcessDataSource.execute(video.syncId ?: "")
                            .map { result ->
                                ApprovalProcessLoaded(comments = (result.body() as GetApprovalProcessEntity).comments, video = video)
                            }
                            .startWithItem(ApprovalProcessLoaded(comments = videoComments.comments, video = video))
                    }
                    .map<ApprovalChange> { ApprovalProcessLoaded(it.comments, it.video) }
                    .onErrorReturn { error ->
                        ApprovalErrorState(error = error)
                    }
            }
        }

        // Each instruction change becomes a TextChange holding its toString().
        val textChanged = intent(ApprovalSummaryView::instructionsChanges).switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap { text -> Observable.just(text) }
                    .map<ApprovalChange> { TextChange(it.toString()) }
                    .onErrorReturn { ApprovalErrorState(it) }
            }
        }

        val approve = intent(ApprovalSummaryView::shareClicks).switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap {
                        // Text and video are read at click time, so the post uses the latest typed
                        // draft.
                        val text = getState().text
                        val video = getState().video
                        // A null video or syncId throws here, and onErrorReturn turns that into
                        // ApprovalErrorState. TextChange("") is emitted first, clearing the draft
                        // before the response's comments arrive as CommentsLoaded.
                        postCommentDataSource.run(PostCommentPayload(comment = text, videoId = video?.syncId!!))
                            .map<ApprovalChange> {
                                CommentsLoaded(comments = (it as GetApprovalProcessEntity).comments)
                            }
                            .startWithItem(TextChange(""))
                    }
                    .map { it as ApprovalChange }
                    .onErrorReturn {
                        ApprovalErrorState(error = it)
                    }
            }
        }

        // Hands the three change streams to connectStates; their values are the ApprovalChange
        // kinds that reduce handles.
        connectStates(onCreated, textChanged, approve)
    }
}
