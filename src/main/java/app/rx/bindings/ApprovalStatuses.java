/*
 * Maps an ApprovalStatus to yes/no checks, a string resource and a colour resource. PENDING,
 * PENDING_LEVEL_1 and PENDING_LEVEL_2 are grouped as one pending state. The checks compare by
 * identity, so a null status makes all three return false, while the label and colour methods map
 * null to statusNone and 0.
 */
package app.rx.bindings;

import app.injection.StringIds2;

import blog.selmetec.data.entity.approval.ApprovalStatus;

import kotlin.NoWhenBranchMatchedException;

public abstract class ApprovalStatuses {
    public static final boolean isApproved(ApprovalStatus approvalStatus) {
        return (approvalStatus)==(ApprovalStatus.APPROVED);
    }

    public static final boolean isPending(ApprovalStatus approvalStatus) {
        return (approvalStatus)==(ApprovalStatus.PENDING)||(approvalStatus)==(ApprovalStatus.PENDING_LEVEL_1) || (approvalStatus)==(ApprovalStatus.PENDING_LEVEL_2);
    }

    public static final boolean isRejected(ApprovalStatus approvalStatus) {
        return (approvalStatus)==(ApprovalStatus.REJECTED);
    }

    // Returns the string resource of the label shown for the given status.
    public static final int getStatusLabel(ApprovalStatus approvalStatus) {
        if (approvalStatus == null)
            return StringIds2.statusNone;

        // The null check above is needed because switching on a null enum throws. Any constant not
        // listed here reaches the default branch and throws NoWhenBranchMatchedException.
        switch (approvalStatus) {
            case APPROVED:
                return StringIds2.statusApproved;
            case REJECTED:
                return StringIds2.statusRejected;
            case PENDING:
            case PENDING_LEVEL_1:
            case PENDING_LEVEL_2:
                return StringIds2.statusPending;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Returns the colour resource of the status chip of a video card; 0 (no colour) for no status.
    public static final int getStatusColor(ApprovalStatus approvalStatus) {
        if (approvalStatus == null)
            return 0;
        if (isApproved(approvalStatus))
            return blog.selmetec.android.R.color.videos_status_approved;
        if (isRejected(approvalStatus))
            return blog.selmetec.android.R.color.videos_status_rejected;
        // Every non-null status that is neither approved nor rejected, including each pending
        // level, falls through to the pending colour.
        return blog.selmetec.android.R.color.videos_status_pending;
    }
}
