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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.roundToLong
import navigation.ArgumentsLazy
import app.injection.ColorIds
import app.injection.StringIds
import rx.createOnResumeEvents
import rx.userScrolling
import rxview.clicks
import rxview.scrollChanges

class AudioRecordingFragment : AudioRecordingFragmentBase(titleResId = StringIds.audioRecording), AudioRecordingView {

    override lateinit var presenter: ProjectEditorStore

    /**
     * Arguments are required; reading viewModel when none are set throws IllegalStateException.
     */
    private val viewModel: AudioRecordingFragmentArgs by ArgumentsLazy(AudioRecordingFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * A PublishSubject replays nothing, so menu clicks made before anything subscribes are lost.
     */
    private val menuClicks: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    // Horizontal scroll offset converted to a timeline position in microseconds
    override fun onScrollChanged(): Observable<Long> =
            binding.scroller.scrollChanges()
                    .map { (it.scrollX.toDouble() / binding.timeline.oneSecondSize * 1_000_000).roundToLong() }
                    .distinctUntilChanged()

    override fun playSet(): Observable<Unit> = binding.player.recordClicks()
    override fun stopSet(): Observable<Unit> = binding.timeline.audioOverlayDeleteSubject
    override fun playClicks(): Observable<Unit> = binding.player.progressChange

    /**
     * Emits the project id once, on the first resume only; take(1) ignores later resumes.
     */
    override fun onCreated(): Observable<ObjectIdParcelable> =
            createOnResumeEvents(this).take(1)
                    .map { viewModel.projectId }

    override fun deleteSet(): Observable<Unit> = binding.recordingButton.clicks()

    override fun saveSet(): Observable<Unit> = binding.timeline.viewDraggedSubject
    override fun retryClicks(): Observable<Unit> = menuClicks
    override fun cancelClicks(): Observable<Unit> = binding.scroller.userScrolling()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(ColorIds.audioRecording, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Assumes the inflated menu has at least one item; getItem(0) throws on an empty menu.
        menu.getItem(0).setOnMenuItemClickListener {
            this.onMenuItemClick(it)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Without this flag the options menu callbacks above are never invoked.
        setHasOptionsMenu(true)
        binding.recordingFragment = this
    }

    /**
     * The state is stored before the players are driven from it.
     */
    override fun applyViewState(viewState: AudioRecordingFullViewState) {
        stateHolder().state.set(viewState)
        viewState.run {
            if (isUserScrolling) {
                binding.player.stopScroller()
            }
            // Seeking is skipped while playing so a running playback is not jumped; all three
            // players move to the same progress.
            if (isPlaying.not() && isSeekChanged) {
                binding.player.seekTo(progress)
                binding.rightPlayer.seekTo(progress)
                binding.leftPlayer.seekTo(progress)
            }
            if (isPlaybackCompleted) {
                binding.rightPlayer.seekTo(durationMillis = 0)
                binding.leftPlayer.seekTo(durationMillis = 0)
            }
            // A null play leaves playback as it is.
            if (play != null) {
                if (play) binding.player.play() else binding.player.stopScroller()
            }
        }
    }

    override fun recordClicks(): Observable<Unit> {
        return binding.player.playbackCompleted
    }

    /**
     * Returning false leaves the click unconsumed, so normal menu item handling still runs.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        menuClicks.onNext(Unit)
        return false
    }

    companion object {

        /**
         * Throws ClassCastException if the fragment's binding is not an AudioRecordingBinding.
         */
        private val AudioRecordingFragment.binding: AudioRecordingBinding
            inline get() = (getBinding() as AudioRecordingBinding)
    }
}
