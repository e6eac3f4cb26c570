/*
 * Runs the approval-summary screen. It binds the layout to this fragment, attaches the injected
 * summary adapter, and feeds the injected presenter three streams: submit-button clicks, distinct
 * text-input changes, and a VideoComments value per resume event. renderViewState stores the
 * incoming state and replaces the adapter's items. The binding is cast to ApprovalSummaryBinding
 * in each member, so these calls need the view to exist.
 */
package blog.selmetec.android.features.main.videos.approval.summary

import androidx.navigation.fragment.navArgs
import app.nav.approval.ApprovalSummaryFragmentArgs
import app.nav.approval.ApprovalSummaryFullViewState
import app.nav.approval.ApprovalSummaryView
import app.databinding.ApprovalSummaryBinding
import app.nav.approval.ApprovalSummaryViewModel
import app.nav.approval.VideoComments
import approval3.ApprovalSummaryAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.rx.bindings.createOnResumeEvents
import app.graphics.distinctTextChanges
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class ApprovalSummaryFragment : ApprovalSummaryFragmentBase(StringIds.approvalSummary), ApprovalSummaryView {

    @Inject
    override lateinit var presenter: ApprovalSummaryViewModel
    private val args by navArgs<ApprovalSummaryFragmentArgs>()

    @Inject
    lateinit var adapter: ApprovalSummaryAdapter

    override fun onViewReady() {
        super.onViewReady()
        (binding as ApprovalSummaryBinding).setFragment(this@ApprovalSummaryFragment)
        (binding as ApprovalSummaryBinding).summaryList.adapter = adapter
    }

    override fun shareClicks(): Observable<Unit> {
        return (binding as ApprovalSummaryBinding).submitButton.clicks()
    }

    override fun renderViewState(viewState: ApprovalSummaryFullViewState) {
        stateHolder.state.set(viewState)
        // Each render copies the items into a new mutable list for the adapter.
        adapter.items = viewState.items.toMutableList()
    }

    override fun instructionsChanges(): Observable<CharSequence> {
        // The explicit map type widens the stream to Observable of CharSequence, which the view
        // interface expects, and the values pass through unchanged.
        return (binding as ApprovalSummaryBinding).textInput.distinctTextChanges().map<CharSequence> { it }
    }

    override fun onCreated(): Observable<VideoComments> {
        return createOnResumeEvents()
            .map {
                // The video and the comments array come from the navigation arguments, and the
                // array is copied to a list on every emission.
                VideoComments(
                    args.video,
                    args.comments.toList()
                )
            }
    }

}
