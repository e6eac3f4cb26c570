package blog.selmetec.android.features.main.projects.fenvotra.lut

import android.view.Menu
import android.view.MenuInflater
import app.feed.ItemAdapter
import app.injection.R
import app.lut.LutEditViewModel
import app.lut.LutEvents
import app.lut.LutFragmentArgs
import app.lut.LutFullViewState
import app.nav.ViewModelLazy
import app.rx.bindings.createOnResumeEvents
import app.rxbinding.itemClicks
import io.reactivex.rxjava3.subjects.PublishSubject

class LutFragment : LutFragmentBase(R.layout.lut_fragment), LutEvents {

    private val viewModel: LutFragmentArgs by ViewModelLazy(LutFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    override lateinit var presenter: LutEditViewModel
    private val selectionSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    lateinit var adapter: ItemAdapter

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clicks on the first menu item are forwarded into selectionSubject, which as a
        // PublishSubject passes them only to its current subscribers.
        menu.getItem(0).itemClicks().subscribe(selectionSubject)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Without this the menu callbacks below are never called, so the intensity stream receives
        // no clicks.
        setHasOptionsMenu(true)
        binding.fragment = this
        binding.lutList.setAdapter(adapter)
    }

    override fun render(viewState: LutFullViewState) {
        stateHolder.viewState.set(viewState)
        adapter.setItems(viewState.filters)
    }

    override fun getSceneSelections() = adapter.subject

    override fun getIntensityChanges() = selectionSubject

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lut_menu, menu)
    }

    /**
     * take(1) makes the id emit on the first resume only.
     */
    override fun onCreated() = createOnResumeEvents()
            .take(1)
            .map { viewModel.id }
}
