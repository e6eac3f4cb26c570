/*
 * Lists a project's logos in a RecyclerView and acts as the LogoView for LogoPresenter. User
 * actions come from logosAdapter's subjects as presenter streams. The presenter's
 * LogoFullViewState goes into stateHolder and also replaces the adapter's items. onCreated
 * supplies the project id from navigation arguments.
 */
package blog.selmetec.android.features.main.projects.logo

import androidx.navigation.fragment.navArgs
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.events6.LogoAdapter
import logoscreen.LogoFragmentArgs
import app.logos.LogoFullViewState
import app.logos.LogoPresenter
import app.logos.LogoView
import res.Layouts
import app.rx.bindings.lifecycleEvents
import app.databinding.LogoFragmentBinding

class LogoFragment :
    LogoBaseFragment(Layouts.logoFragment),
    LogoView {

    @Inject
    override lateinit var presenter: LogoPresenter

    @Inject
    lateinit var logosAdapter: LogoAdapter

    private val viewModel: LogoFragmentArgs by navArgs()

    override fun logoClicks(): Observable<Any> {
        return logosAdapter.openSubject()
    }

    override fun onViewReady() {
        super.onViewReady()

        view2.setFragment(this)
        view2.recycler.adapter = logosAdapter
    }

    override fun selectionChanges(): Observable<Any> {
        return logosAdapter.resultSubject()
    }

    override fun renderViewState(viewState: LogoFullViewState) {
        stateHolder.state.set(viewState)
        // Each render hands the adapter a new mutable copy of viewState.logos.
        logosAdapter.items = viewState.logos.toMutableList()
    }

    override fun onCreated(): Observable<ObjectIdParcelable> {
        // take(1) keeps only the first lifecycle emission, so the project id is delivered once.
        return lifecycleEvents()
            .map { viewModel.projectId }
            .take(1)
    }

    override fun assetClicks(): Observable<Asset> {
        // The cast throws ClassCastException if closeSubject emits anything that is not an Asset.
        return logosAdapter.closeSubject()
            .map { it as Asset }
    }

    private val view2 get() = binding as LogoFragmentBinding
}
