/*
 * Static helpers that write dependencies straight into a RequestApprovalFragment: injectPresenter
 * sets its adapter field and injectRouter sets its presenter field.
 */
package app.approval.state;

import approval2.ApprovalAdapter;

import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;

public abstract class RequestApprovalBinder {

    public static void injectPresenter(final RequestApprovalFragment target, final ApprovalAdapter presenter) {
        target.adapter = presenter;
    }

    public static void injectRouter(final RequestApprovalFragment target, final ApprovalViewModel router) {
        target.presenter = router;
    }

}
