/*
 * Declares one method that supplies a RequestApprovalFragment with its dependencies.
 */
package app.approval.state;

import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;

public interface RequestApprovalInjector {
    void inject(RequestApprovalFragment target);
}
