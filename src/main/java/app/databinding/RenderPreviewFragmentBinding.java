/*
 * Base binding for a render preview screen with a video player, three audio players and three
 * sliders, plus a retry button, title, duration and time texts, a controls layout and a preview
 * card. The constructor stores the resolved views unchanged. setFragment is left to a subclass and
 * sets the RenderPreviewFragment the layout binds against.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.player.SelmetecAudioPlayer;
import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public abstract class RenderPreviewFragmentBinding extends ViewDataBinding {

    public final SelmetecAudioPlayer audioPlayerOne;
    public final SelmetecAudioPlayer audioPlayerTwo;
    public final SelmetecAudioPlayer audioPlayerThree;
    public final Slider seekSliderOne;
    public final MaterialButton retryButton;
    public final CardView previewCard;
    public final MaterialTextView titleText;
    public final MaterialTextView durationText;
    public final RelativeLayout controlsLayout;
    public final MaterialTextView timeText;
    public final Slider seekSliderTwo;
    protected RenderPreviewFragment fragment;
    public final SelmetecVideoPlayer videoPlayer;
    public final Slider seekSliderThree;

    /**
     * Thirteen views follow the three standard arguments, and several share a type (three audio
     * players, three sliders and three text views), so a swapped argument still compiles but binds
     * the wrong view.
     */
    protected RenderPreviewFragmentBinding(Object bindingComponent, View root, int localFieldCount, SelmetecAudioPlayer audioPlayerOne, SelmetecAudioPlayer audioPlayerTwo, SelmetecAudioPlayer audioPlayerThree, Slider seekSliderOne, MaterialButton retryButton, CardView previewCard, MaterialTextView titleText, MaterialTextView durationText, RelativeLayout controlsLayout, MaterialTextView timeText, Slider seekSliderTwo, SelmetecVideoPlayer videoPlayer, Slider seekSliderThree) {
        super(bindingComponent, root, localFieldCount);
        this.audioPlayerOne = audioPlayerOne;
        this.audioPlayerTwo = audioPlayerTwo;
        this.audioPlayerThree = audioPlayerThree;
        this.seekSliderOne = seekSliderOne;
        this.retryButton = retryButton;
        this.previewCard = previewCard;
        this.titleText = titleText;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.seekSliderTwo = seekSliderTwo;
        this.videoPlayer = videoPlayer;
        this.seekSliderThree = seekSliderThree;
    }

    public abstract void setFragment(RenderPreviewFragment Fragment);

}
