package app.nav.approval;

import blog.selmetec.android.features.main.videos.approval.summary.ApprovalSummaryFragment;

/**
 * Entry point that fills an ApprovalSummaryFragment's dependencies.
 */
public interface ApprovalSummaryFragmentInjector {
    void inject(ApprovalSummaryFragment fragment);
}
