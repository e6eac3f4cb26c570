package app.nav.approval;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import blog.selmetec.data.cdm.video.Video;
import blog.selmetec.data.entity.approval.CommentEntity;

/**
 * The approval summary's arguments, written from the screen that reads them (video, comments) and
 * the share dialog's action that passes them (ShareDialogDirections.toApprovalSummary).
 */
public class ApprovalSummaryFragmentArgs implements NavArgs {

    private final Video video;
    private final CommentEntity[] comments;

    private ApprovalSummaryFragmentArgs(Video video, CommentEntity[] comments) {
        this.video = video;
        this.comments = comments;
    }

    /**
     * Both arguments are required; a missing or null one throws IllegalArgumentException.
     */
    @NonNull
    public static ApprovalSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(ApprovalSummaryFragmentArgs.class.getClassLoader());
        Video video = bundle.getParcelable("video");
        if (video == null) {
            throw new IllegalArgumentException("Required argument \"video\" is missing or null");
        }
        Parcelable[] stored = bundle.getParcelableArray("comments");
        if (stored == null) {
            throw new IllegalArgumentException("Required argument \"comments\" is missing or null");
        }
        CommentEntity[] comments = new CommentEntity[stored.length];
        System.arraycopy(stored, 0, comments, 0, stored.length);
        return new ApprovalSummaryFragmentArgs(video, comments);
    }

    @NonNull
    public Video getVideo() {
        return video;
    }

    @NonNull
    public CommentEntity[] getComments() {
        return comments;
    }
}
