/*
 * Shows a scene's filter list and feeds user input to the presenter as LutEvents streams. On the
 * first resume it emits the scene id. Each later view state is stored in stateHolder and copied
 * into the adapter. Clicks on the first menu item reach callers through selectionSubject.
 */
package blog.selmetec.android.features.main.projects.fenvotra.lut

import android.view.Menu
import android.view.MenuInflater
import app.feed.ItemAdapter
import blog.selmetec.android.R
import app.databinding.LutBinding
import androidx.navigation.fragment.navArgs
import app.lut.LutEditViewModel
import app.lut.LutEvents
import app.lut.LutFragmentArgs
import app.lut.LutFullViewState
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.subjects.PublishSubject

class LutFragment : LutFragmentBase(R.layout.lut_fragment), LutEvents {

    private val viewModel: LutFragmentArgs by navArgs()
    override lateinit var presenter: LutEditViewModel
    /**
     * Lazy, so getIntensityChanges and onPrepareOptionsMenu share one subject whichever of them
     * runs first.
     */
    private val selectionSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    /**
     * Must be assigned before onViewReady, which attaches it to the list.
     */
    lateinit var adapter: ItemAdapter

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Index 0 relies on lut_menu, which onCreateOptionsMenu inflates before this runs.
        menu.getItem(0).clicks().subscribe(selectionSubject)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Without this flag Android skips both options-menu callbacks.
        setHasOptionsMenu(true)
        lutBinding.setFragment(this)
        lutBinding.lutList.setAdapter(adapter)
    }

    override fun renderViewState(viewState: LutFullViewState) {
        stateHolder.state.set(viewState)
        adapter.items = viewState.filters.toMutableList<Any>()
    }

    private val lutBinding get() = binding as LutBinding

    override fun getSceneSelections() = adapter.subject

    override fun getIntensityChanges() = selectionSubject

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.lut_menu, menu)
    }

    /**
     * take(1) keeps later resumes from sending the scene id again.
     */
    override fun onCreated() = createOnResumeEvents()
            .take(1)
            .map { viewModel.sceneId }
}
