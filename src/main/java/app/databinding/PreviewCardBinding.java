/*
 * Groups the views of a preview card as public final fields assigned once in the constructor: a
 * background view, the card, title and subtitle texts, a content card and a divider. It declares
 * no variables and no binding step of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PreviewCardBinding extends ViewDataBinding {
    // fields
    public final View background;
    public final androidx.cardview.widget.CardView cardView;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final com.google.android.material.card.MaterialCardView contentCard;
    public final View divider;

    protected PreviewCardBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , View background
        , androidx.cardview.widget.CardView cardView
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView subtitleText
        , com.google.android.material.card.MaterialCardView contentCard
        , View divider
    ) {
        // The views arrive already looked up and are stored as given; nothing here checks them for
        // null.
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentCard = contentCard;
        this.divider = divider;
    }
}
