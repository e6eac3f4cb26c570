/*
 * Abstract binding for the scene editor screen. It exposes the audio and video players, the track
 * timeline with its controls, and the floating buttons as final fields. Five more views are looked
 * up by id once, during construction, so any of them can be null if the layout lacks that id. The
 * fragment variable is left to a concrete subclass through setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FenvoTraBinding extends ViewDataBinding
{
    @NonNull
    public final blog.selmetec.android.common.player.SelmetecAudioPlayer audioPlayer;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.LinearLayout timelineLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView trackList;
    @NonNull
    public final android.widget.LinearLayout trackControls;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton optionsFab;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final blog.selmetec.android.ui.common.timeline.common.ProgressPipeView progressPipe;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton recordFab;
    @NonNull
    public final blog.selmetec.android.ui.common.timeline.playertrack.BRoleViewGroup roleView;
    @NonNull
    public final android.widget.HorizontalScrollView scroller;
    @NonNull
    public final blog.selmetec.android.ui.common.timeline.playertrack.TimestampView timestampView;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPlay;
    @NonNull
    public final com.google.android.material.card.MaterialCardView previewCard;
    @NonNull
    public final blog.selmetec.android.common.player.SelmetecVideoPlayer videoPlayer;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    /**
     * Null until a subclass assigns it; this type never writes it.
     */
    protected blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment mFragment;

    // The scene editor's buttons for its other screens; the layout holds them by id.
    public final android.view.View overlay;
    /**
     * These are typed as plain View, so callers either cast them or use only View methods such as
     * visibility and click listeners.
     */
    public final android.view.View virtualBackground;
    public final android.view.View tutorialFab;
    public final android.view.View trimVideo;
    public final android.view.View lut;

    /**
     * Arguments are positional and must stay in this order. Five LinearLayouts (timelineLayout,
     * trackControls, bottomLayout, controlsLayout, footerLayout) and three FloatingActionButtons
     * (optionsFab, recordFab, fabPlay) share types, so a swap among them still compiles
     * but wires the wrong view.
     */
    protected FenvoTraBinding(Object _bindingComponent, View _root, int _localFieldCount
            , blog.selmetec.android.common.player.SelmetecAudioPlayer audioPlayer
            , android.widget.FrameLayout playerContainer
            , android.widget.LinearLayout timelineLayout
            , androidx.recyclerview.widget.RecyclerView trackList
            , android.widget.LinearLayout trackControls
            , com.google.android.material.floatingactionbutton.FloatingActionButton optionsFab
            , android.widget.LinearLayout bottomLayout
            , blog.selmetec.android.ui.common.timeline.common.ProgressPipeView progressPipe
            , com.google.android.material.floatingactionbutton.FloatingActionButton recordFab
            , blog.selmetec.android.ui.common.timeline.playertrack.BRoleViewGroup roleView
            , android.widget.HorizontalScrollView scroller
            , blog.selmetec.android.ui.common.timeline.playertrack.TimestampView timestampView
            , android.widget.LinearLayout controlsLayout
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabPlay
            , com.google.android.material.card.MaterialCardView previewCard
            , blog.selmetec.android.common.player.SelmetecVideoPlayer videoPlayer
            , android.widget.LinearLayout footerLayout
    ) {
        // The base class is set up first. The lookups below dereference _root, so a null root
        // throws NullPointerException.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayer = audioPlayer;
        this.playerContainer = playerContainer;
        this.timelineLayout = timelineLayout;
        this.trackList = trackList;
        this.trackControls = trackControls;
        this.optionsFab = optionsFab;
        this.bottomLayout = bottomLayout;
        this.progressPipe = progressPipe;
        this.recordFab = recordFab;
        this.roleView = roleView;
        this.scroller = scroller;
        this.timestampView = timestampView;
        this.controlsLayout = controlsLayout;
        this.fabPlay = fabPlay;
        this.previewCard = previewCard;
        this.videoPlayer = videoPlayer;
        this.footerLayout = footerLayout;
        // findViewById returns null when no view in the root's hierarchy has the id, which is why
        // these fields carry no @NonNull. A view that gets one of these ids after construction is
        // not picked up.
        this.overlay = _root.findViewById(blog.selmetec.android.R.id.overlay);
        this.virtualBackground = _root.findViewById(blog.selmetec.android.R.id.virtualBackground);
        this.tutorialFab = _root.findViewById(blog.selmetec.android.R.id.tutorialFab);
        this.trimVideo = _root.findViewById(blog.selmetec.android.R.id.trimVideo);
        this.lut = _root.findViewById(blog.selmetec.android.R.id.lut);
    }
    /**
     * Left abstract; the annotation allows a null fragment.
     */
    public abstract void setFragment(@Nullable blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment Fragment);

}
