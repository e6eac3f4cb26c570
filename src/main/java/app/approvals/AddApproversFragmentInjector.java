/*
 * Declares one operation that fills the dependencies of the AddApproversFragment passed in.
 */
package app.approvals;

import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;

public interface AddApproversFragmentInjector
{
    void inject(final AddApproversFragment fragment);
}
