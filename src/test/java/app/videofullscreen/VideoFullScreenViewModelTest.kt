/*
 * Drives the full-screen video view model through a fake view whose subjects stand for player
 * creation, video load, resume and playback reports, and checks the state it renders. With
 * computation and main-thread work on the trampoline, each onNext runs the view model's reaction
 * before returning. As a result, states fills in the same order the events are pushed.
 */
package app.videofullscreen

import app.main.VideoPlayerState
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The full-screen player keeps the position, play flag and speed read on stop, so the screen comes
 * back where it was after a stop/start or a recreation.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFullScreenViewModelTest {

    private class View : VideoFullScreenView {
        val created = PublishSubject.create<Unit>()
        val loaded = PublishSubject.create<Unit>()
        val started = PublishSubject.create<Unit>()
        val stopped = PublishSubject.create<VideoPlayerState>()
        val states = ArrayList<VideoFullScreenState>()
        override fun createPlayer(): Observable<Unit> = created
        override fun loadVideo(): Observable<Unit> = loaded
        override fun resumePlayback(): Observable<Unit> = started
        override fun observePlayback(): Observable<VideoPlayerState> = stopped
        override fun renderViewState(viewState: VideoFullScreenState) { states.add(viewState) }
        override fun setResult(result: Any) {}
    }

    @Before
    fun setUp() {
        // Trampoline schedulers run work on the calling thread, which makes the test synchronous;
        // tearDown restores the defaults for later tests.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun stopKeepsThePlayerStateAndStartLeavesItAsItIs() {
        val presenter = VideoFullScreenViewModel(RuntimeEnvironment.getApplication())
        val view = View()
        presenter.attach(view)

        view.created.onNext(Unit)
        view.loaded.onNext(Unit)
        // The stop report carries position 4200, paused, at speed 1.5; the start that follows must
        // leave those values as they are.
        view.stopped.onNext(VideoPlayerState(currentTime = 4_200, playbackState = false, playbackSpeed = 1.5f))
        view.started.onNext(Unit)

        val last = view.states.last().videoState
        assertEquals(4_200L, last.currentTime)
        assertFalse(last.playbackState)
        assertEquals(1.5f, last.playbackSpeed, 0f)
        // The last rendered state and the view model's held state must be the same value.
        assertEquals(last, presenter.getState().videoState)
    }
}
