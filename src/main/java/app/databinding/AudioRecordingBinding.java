/*
 * Holds typed references to the views of an audio recording screen: two audio players, a video
 * player, a scroll view with timestamp and progress views, a time label, and an action button
 * inside a card and frame layout. The constructor only stores the views it is handed. A concrete
 * subclass supplies the fragment variable through setRecordingFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.player.SelmetecAudioPlayer;
import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment;
import blog.selmetec.android.ui.common.timeline.audiorecording.AudioViewGroup;
import blog.selmetec.android.ui.common.timeline.audiorecording.TimestampView;
import blog.selmetec.android.ui.common.timeline.common.ProgressPipeView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AudioRecordingBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;

    public final AudioViewGroup audioView;

    public final CardView cardView;

    public final FrameLayout frameLayout;

    public final SelmetecAudioPlayer leftPlayer;

    public final ConstraintLayout rootLayout;

    public final SelmetecAudioPlayer rightPlayer;

    public final HorizontalScrollView scrollView;

    public final TextView timeText;

    public final TimestampView timestampView;

    public final ProgressPipeView progressPipe;

    public final SelmetecVideoPlayer videoPlayer;

    /**
     * Protected so that the subclass's setter can store it; nothing in this class assigns it.
     */
    protected AudioRecordingFragment RecordingFragment;

    /**
     * The parameters come in a different order from the field declarations, so callers must follow
     * this signature. Two views of the same type, such as leftPlayer and rightPlayer, would still
     * compile if swapped, but each field would then hold the other view.
     */
    protected AudioRecordingBinding(final Object bindingComponent, final View root, final int localFieldCount, final SelmetecAudioPlayer leftPlayer, final SelmetecAudioPlayer rightPlayer, final TextView timeText, final FrameLayout frameLayout, final ConstraintLayout rootLayout, final CardView cardView, final ProgressPipeView progressPipe, final FloatingActionButton actionButton, final AudioViewGroup audioView, final HorizontalScrollView scrollView, final TimestampView timestampView, final SelmetecVideoPlayer videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.leftPlayer = leftPlayer;
        this.rightPlayer = rightPlayer;
        this.timeText = timeText;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.progressPipe = progressPipe;
        this.actionButton = actionButton;
        this.audioView = audioView;
        this.scrollView = scrollView;
        this.timestampView = timestampView;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Abstract, so the concrete subclass decides how a new fragment is stored and how the layout
     * is rebound.
     */
    public abstract void setRecordingFragment(final AudioRecordingFragment recordingFragment);
}
