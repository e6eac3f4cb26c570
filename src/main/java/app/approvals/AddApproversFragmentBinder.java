/*
 * Static setters that write an ApproverAdapter and a SearchLiteViewModel straight into the adapter
 * and presenter fields of an AddApproversFragment, with no null checks.
 */
package app.approvals;

import app.approvers.ApproverAdapter;
import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;

public abstract class AddApproversFragmentBinder
{
    public static void setAdapter(final AddApproversFragment addApproversFragment, final ApproverAdapter adapter) {
        addApproversFragment.adapter = adapter;
    }
    
    public static void setCallbacks(final AddApproversFragment addApproversFragment, final SearchLiteViewModel presenter) {
        addApproversFragment.presenter = presenter;
    }
}
