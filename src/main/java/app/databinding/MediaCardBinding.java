/*
 * Declares the bindings base for a media card: the card, a badge icon, a play icon and a thumbnail
 * image, with a VideoViewHolder as its view model. The constructor stores the four views in the
 * order given, and a subclass implements setViewModel to connect the holder to them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.video.list.VideoViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class MediaCardBinding extends ViewDataBinding {

    public final CardView card;

    public final AppCompatImageView badgeIcon;

    public final AppCompatImageView playIcon;

    public final SelmetecImageView thumbnail;

    protected VideoViewHolder mViewModel;

    protected MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView card, AppCompatImageView badgeIcon,
                               AppCompatImageView playIcon, SelmetecImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.badgeIcon = badgeIcon;
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
    }

    public abstract void setViewModel(VideoViewHolder viewModel);

}
