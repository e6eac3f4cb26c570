/*
 * Tests InputDialogPresenter with a hand-made view and navigator. setUp routes the computation and
 * main-thread schedulers to trampoline, so each onNext runs the presenter's reaction before it
 * returns, and then attaches the view. The view records every rendered state and every result, and
 * the navigator counts onStop calls, which the tests read as the sheet closing. Each test pushes a
 * model into created, then typing or a tap, and checks the last state, the results and the stop
 * count.
 */
package app.inputdialog

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.ProjectActions
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The input sheet (new project name, rename): the dialog's data fills the state, typing changes
 * the text, "done" publishes the typed text with the dialog's context and closes the sheet,
 * "dismiss" closes it without a result.
 */
@RunWith(RobolectricTestRunner::class)
class InputDialogPresenterTest {

    /**
     * Only onStop records anything. getState and getEvents throw, so a presenter that calls either
     * of them fails the test.
     */
    private class Navigator : ProjectActions {
        var stops = 0
        override fun getState(): NavController = throw UnsupportedOperationException()
        override fun openUri(uri: Uri) {}
        override fun hideStep(step: Int) {}
        override fun showStep(step: Int) {}
        override fun setTitle(title: String) {}
        override fun getEvents(): NavController = throw UnsupportedOperationException()
        override fun setProgress(progress: Int) {}
        override fun selectItem(id: Int) {}
        override fun showMessage(message: String) {}
        override fun onStart() {}
        override fun onStop() { stops++ }
    }

    /**
     * Each stream is backed by a subject the tests push into: observeResults by texts,
     * observeCancels by done, observeSubmits by dismiss, and onCreated by created.
     */
    private class View : InputDialogEvents {
        val created = PublishSubject.create<Any>()
        val texts = PublishSubject.create<Any>()
        val done = PublishSubject.create<Any>()
        val dismiss = PublishSubject.create<Any>()
        val states = ArrayList<InputBottomSheetDialogFullViewState>()
        val results = ArrayList<Any>()
        override fun observeResults(): Observable<*> = texts
        override fun observeCancels(): Observable<*> = done
        override fun observeSubmits(): Observable<*> = dismiss
        override fun onCreated(): Observable<*> = created
        override fun renderViewState(viewState: InputBottomSheetDialogFullViewState) { states.add(viewState) }
        override fun setResult(result: Any) { results.add(result) }
    }

    private val navigator = Navigator()
    private val presenter = InputDialogPresenter(navigator)
    private val view = View()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Attached after the handlers are set, so the presenter's subscriptions use the
        // trampoline.
        presenter.attach(view)
    }

    @After
    fun tearDown() {
        // Clears the handlers so they do not carry over to other tests in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun doneSendsTheTypedTextWithTheContextAndCloses() {
        val context = Uri.parse("project://42")
        // The model's text and heading become the first rendered state, and its context is kept
        // for the result.
        view.created.onNext(InputBottomSheetDialogModel(text = "Old name", heading = "Rename", context = context))
        assertEquals("Old name", view.states.last().text)
        assertEquals("Rename", view.states.last().heading)

        view.texts.onNext("New name")
        assertEquals("New name", view.states.last().text)

        // A tap on done must give exactly one result, with the typed text and the model's context,
        // and one stop.
        view.done.onNext(Unit)
        val result = view.results.single() as InputResult
        assertEquals("New name", result.text)
        assertEquals(context, result.context)
        assertEquals(1, navigator.stops)
    }

    @Test
    fun dismissClosesWithoutAResult() {
        // A model with only text is enough here, since dismiss must produce no result.
        view.created.onNext(InputBottomSheetDialogModel(text = "Draft"))
        view.dismiss.onNext(Unit)
        assertTrue(view.results.isEmpty())
        assertEquals(1, navigator.stops)
    }
}
