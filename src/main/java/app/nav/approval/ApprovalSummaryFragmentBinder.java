package app.nav.approval;

import approval3.ApprovalSummaryAdapter;
import blog.selmetec.android.features.main.videos.approval.summary.ApprovalSummaryFragment;

/**
 * Static setters that write the approval summary's presenter and row adapter into the fragment.
 */
public abstract class ApprovalSummaryFragmentBinder {
    public static void bindViewModel(ApprovalSummaryFragment fragment, ApprovalSummaryViewModel viewModel) {
        fragment.presenter = viewModel;
    }

    public static void bindSecondaryPresenter(ApprovalSummaryFragment fragment, ApprovalSummaryAdapter adapter) {
        fragment.adapter = adapter;
    }
}
