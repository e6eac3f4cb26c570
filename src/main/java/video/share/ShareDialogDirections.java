/*
 * Builds the three NavDirections the share dialog navigates with. Each static method packs its
 * arguments into a new Bundle under fixed keys and pairs it with one action id from R.id. The
 * private Action class only holds that pair for the navigation component to read back.
 */
package video.share;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import blog.selmetec.data.cdm.video.Video;
import blog.selmetec.data.entity.approval.CommentEntity;

/**
 * Where the share dialog leads, written from its callers in ShareVideoViewModel and the arguments
 * the approval screens read: add approvers ("video"), request approval ("video", "lvl1Approvers",
 * "lvl2Approvers") and the approval summary ("comments", "video").
 */
public final class ShareDialogDirections {

    private ShareDialogDirections() {
    }

    @NonNull
    public static NavDirections toAddApprovers(@NonNull Video video) {
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        return new Action(blog.selmetec.android.R.id.toAddApprovers, args);
    }

    @NonNull
    public static NavDirections toRequestApproval(@NonNull Video video, @NonNull String[] lvl1Approvers,
                                                  @NonNull String[] lvl2Approvers) {
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        args.putStringArray("lvl1Approvers", lvl1Approvers);
        args.putStringArray("lvl2Approvers", lvl2Approvers);
        return new Action(blog.selmetec.android.R.id.toRequestApproval, args);
    }

    @NonNull
    public static NavDirections toApprovalSummary(@NonNull CommentEntity[] comments, @NonNull Video video) {
        Bundle args = new Bundle();
        args.putParcelableArray("comments", comments);
        args.putParcelable("video", video);
        return new Action(blog.selmetec.android.R.id.toApprovalSummary, args);
    }

    /**
     * Each factory call makes a new Action and a new Bundle, so two directions never share
     * arguments.
     */
    private static final class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Returns the Bundle it was built with rather than a copy, so a change made through it
            // shows in every later read.
            return arguments;
        }
    }
}
