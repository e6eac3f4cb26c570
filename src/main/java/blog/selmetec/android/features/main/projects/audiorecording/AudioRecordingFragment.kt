/*
 * Implements the view side of a store-driven audio-recording screen: it exposes events from the
 * bound layout as Observables for the `ProjectEditorStore` presenter and applies each rendered
 * view state back onto the video player and the left and right players. The input streams come
 * from the scroll view, audio view, video player, action button and options menu. `onCreated`
 * emits the navigation project id once, on the first resume. `renderViewState` stores the state in
 * `stateHolder`, then pauses, seeks, rewinds and plays in a fixed order. Every stream reads
 * `recordingBinding`, which casts the base class's `binding`, so it can only be used once that
 * binding exists.
 */
package blog.selmetec.android.features.main.projects.audiorecording

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.audiorecording.AudioRecordingFragmentArgs
import app.audiorecording.AudioRecordingFullViewState
import app.audiorecording.AudioRecordingView
import app.audiorecording.ProjectEditorStore
import blog.selmetec.data.common.ObjectIdParcelable
import app.databinding.AudioRecordingBinding
import app.timeline.model.AudioOverlayModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.roundToLong
import androidx.navigation.fragment.navArgs
import app.injection.ColorIds
import app.injection.StringIds
import app.rx.bindings.createOnResumeEvents
import app.rx.bindings.userScrolling
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import blog.selmetec.android.R

class AudioRecordingFragment : AudioRecordingFragmentBase(R.layout.fragment_audio_recording_v2), AudioRecordingView {

    override lateinit var presenter: ProjectEditorStore

    private val viewModel: AudioRecordingFragmentArgs by navArgs()
    /**
     * Created lazily and fed only by `onMenuItemClick`, then exposed as `retryClicks`; being a
     * `PublishSubject`, it drops clicks made before anything subscribes.
     */
    private val menuClicks: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    // Horizontal scroll offset converted to a timeline position in microseconds
    override fun onScrollChanged(): Observable<Long> =
            recordingBinding.scrollView.scrollChangeEvents()
                    .map { (it.scrollX.toDouble() / recordingBinding.audioView.oneSecondSize * 1_000_000).roundToLong() }
                    .distinctUntilChanged()

    override fun shareClicks(): Observable<Boolean> = recordingBinding.videoPlayer.playbackStateSubject
    override fun stopClicks(): Observable<AudioOverlayModel> = recordingBinding.audioView.audioOverlayDeleteSubject
    override fun playClicks(): Observable<Long> = recordingBinding.videoPlayer.progressChange

    /**
     * `take(1)` makes later resumes emit nothing, and the navigation args are read at that first
     * resume rather than at construction.
     */
    override fun onCreated(): Observable<ObjectIdParcelable> =
            createOnResumeEvents().take(1)
                    .map { viewModel.projectId }

    override fun deleteClicks(): Observable<Unit> = recordingBinding.actionButton.clicks()

    override fun saveClicks(): Observable<AudioOverlayModel> = recordingBinding.audioView.viewDraggedSubject
    override fun retryClicks(): Observable<Unit> = menuClicks
    override fun cancelClicks(): Observable<Boolean> = recordingBinding.scrollView.userScrolling()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(ColorIds.audioRecording, menu)
    }

    /**
     * The listener is attached to the first item every time the menu is prepared, so it follows a
     * menu rebuilt by `onCreateOptionsMenu`.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.getItem(0).setOnMenuItemClickListener {
            this.onMenuItemClick(it)
        }
    }

    /**
     * `setHasOptionsMenu(true)` is what makes the fragment's options-menu callbacks run; the
     * fragment is also handed to the layout binding.
     */
    override fun onViewReady() {
        super.onViewReady()
        setHasOptionsMenu(true)
        recordingBinding.setRecordingFragment(this)
    }

    /**
     * State is stored first, then applied to the players.
     */
    override fun renderViewState(viewState: AudioRecordingFullViewState) {
        stateHolder.state.set(viewState)
        viewState.run {
            if (isUserScrolling) {
                recordingBinding.videoPlayer.pause()
            }
            // Seeking happens only while not playing, and moves all three players to the same
            // `progress`.
            if (isPlaying.not() && seekChanged) {
                recordingBinding.videoPlayer.seekToPosition(progress)
                recordingBinding.rightPlayer.seekTo(progress)
                recordingBinding.leftPlayer.seekTo(progress)
            }
            // On completion only the side players return to zero.
            if (playbackCompleted) {
                recordingBinding.rightPlayer.seekTo(positionUs = 0)
                recordingBinding.leftPlayer.seekTo(positionUs = 0)
            }
            // `play` is nullable: `null` leaves the video player as it is.
            if (play != null) {
                if (play) recordingBinding.videoPlayer.play() else recordingBinding.videoPlayer.pause()
            }
        }
    }

    override fun recordClicks(): Observable<Boolean> {
        return recordingBinding.videoPlayer.playbackCompleted
    }

    /**
     * Returning `false` leaves the click unconsumed, so normal menu-item handling still runs after
     * the event is published.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        menuClicks.onNext(Unit)
        return false
    }

    private fun getRecordingBinding() = binding

    companion object {

        /**
         * Casts on every access; a binding of any other type throws `ClassCastException`.
         */
        private val AudioRecordingFragment.recordingBinding: AudioRecordingBinding
            inline get() = (getRecordingBinding() as AudioRecordingBinding)
    }
}
