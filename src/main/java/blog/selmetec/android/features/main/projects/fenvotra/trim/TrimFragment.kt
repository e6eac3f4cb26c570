/*
 * Drives the video trim screen for one scene, turning user input into streams the presenter
 * consumes and storing each view state it sends back. onCreated emits the scene id once, on the
 * first resume. Drags on the trim range start playback at once but reach the presenter only after
 * 100 ms without a new value. Clicks on the first menu item go through a subject that backClicks
 * returns, so the presenter can subscribe before the menu exists.
 */
package blog.selmetec.android.features.main.projects.fenvotra.trim

import android.view.Menu
import android.view.MenuInflater
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import app.databinding.TrimFragmentBinding
import res.R
import app.trim.SceneTrimPresenter
import app.trim.TrimFragmentArgs
import app.trim.TrimFullViewState
import app.trim.TrimViewEvents

class TrimFragment : TrimFragmentBase(R.layout.fragment_trim_video), TrimViewEvents {
    @Inject override lateinit var presenter: SceneTrimPresenter

    private val viewModel by navArgs<TrimFragmentArgs>()

    /**
     * A hot subject, so backClicks can hand it out before onPrepareOptionsMenu wires the menu
     * item; subscribers only get clicks made after they subscribe.
     */
    private val menuClicks by lazy { PublishSubject.create<Unit>() }

    /**
     * take(1) means later resumes do not emit the scene id again; the stream completes after the
     * first value.
     */
    override fun onCreated() = createOnResumeEvents()
        .take(1)
        .map { viewModel.sceneId }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cut, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The first menu item's clicks are fed into menuClicks, whatever that item is in
        // R.menu.cut.
        menu.getItem(0).clicks().subscribe(menuClicks)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked, so menuClicks never emits.
        setHasOptionsMenu(true)
        trimBinding.setFragment(this)
    }

    override fun backClicks() = menuClicks

    /**
     * Seeking and playing run for every value before debounce, so the preview follows the drag;
     * the presenter gets only the last value after a 100 ms pause, e.g. values at 0, 40 and 80 ms
     * give one value at 180 ms.
     */
    override fun playClicks() = trimBinding.trimRange
        .progressChanged
        .doOnNext {
            // Seeks to the new progress value, a position in the video; the player plays the take
            // from the trim start, so a new value of 1500 with the start at 500 seeks to 1000.
            trimBinding.player.seekToPosition(it - presenter.getState().startAt)
            trimBinding.player.play()
        }
        .debounce(PLAY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)

    /**
     * The player's progress changes are passed on as they come, with no debounce.
     */
    override fun cutClicks() = trimBinding.player.progressChange

    override fun seekRequests() = trimBinding.trimRange
        .leftTrimChanged
        .doOnNext { trimBinding.player.play() }
        .debounce(PLAY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)

    override fun trimChanges() = trimBinding.trimRange
        .rightTrimChanged
        .doOnNext { trimBinding.player.play() }
        .debounce(PLAY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)

    /**
     * The new state replaces the previous one in stateHolder; no view is drawn here.
     */
    override fun renderViewState(viewState: TrimFullViewState) = stateHolder.state.set(viewState)

    /**
     * The cast runs on every access and throws ClassCastException if binding is not a
     * TrimFragmentBinding.
     */
    private val trimBinding get() = binding as TrimFragmentBinding

    companion object {
        /**
         * One window shared by the play, seek and trim streams.
         */
        private const val PLAY_DEBOUNCE_MS = 100L
    }
}
