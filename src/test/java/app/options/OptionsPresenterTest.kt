/*
 * Exercises OptionsPresenter with a recording view and navigator. Data pushed into onCreated must
 * render as one list whose entries point back at their source group, and a pick must become the
 * view's result and stop the navigator once. A value of the wrong type must render a
 * ClassCastException as the state's error. The schedulers are replaced by trampoline in @Before,
 * so every push renders synchronously and can be asserted on the next line. They are reset in
 * @After so later tests get the defaults back.
 */
package app.options

import android.net.Uri
import androidx.navigation.NavController
import app.listitem.ListItemModel
import app.navigation.ProjectActions
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The options dialog shows every group's items in one list, each tagged with its group; picking
 * one hands it back as the dialog's result and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class OptionsPresenterTest {

    /**
     * onStop increments stops, which is how the test observes the dialog closing; both
     * NavController getters throw, so any navigation attempt fails the test.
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
     * The subjects are typed Any so a test can push data that is not OptionData.
     */
    private class View : OptionsDialogView {
        val created = PublishSubject.create<Any>()
        val selected = PublishSubject.create<Any>()
        val states = ArrayList<OptionsDialogFullViewState>()
        val results = ArrayList<Any>()
        override fun onCreated(): Observable<*> = created
        override fun onOptionSelected(): Observable<*> = selected
        override fun renderViewState(viewState: OptionsDialogFullViewState) { states.add(viewState) }
        override fun setResult(result: Any) { results.add(result) }
    }

    @Before
    fun setUp() {
        // Trampoline runs work on the calling thread, so onNext returns only after the state is
        // rendered.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun groupsAreFlattenedAndAPickIsReturned() {
        val navigator = Navigator()
        val presenter = OptionsPresenter(navigator)
        val view = View()
        presenter.attach(view)

        val data = OptionData.createTwoSectionPreset()
        view.created.onNext(data)
        val items = view.states.last().items
        // The preset gives two items, one per group and in group order, as the assertSame checks
        // show.
        assertEquals(2, items.size)
        assertSame(data.items[0], items[0].group)
        assertSame(data.items[1], items[1].group)
        assertEquals(data.heading, view.states.last().heading)

        view.selected.onNext(items[1])
        assertEquals(items[1], view.results.single() as ListItemModel)
        // A single pick stops the navigator exactly once.
        assertEquals(1, navigator.stops)
    }

    @Test
    fun dataOfAnotherTypeIsAnErrorNotACrash() {
        val presenter = OptionsPresenter(Navigator())
        val view = View()
        presenter.attach(view)
        view.created.onNext("not option data")
        // The failed cast is rendered as the state's error rather than thrown out of onNext.
        assert(view.states.last().error is ClassCastException)
    }
}
