/*
 * Abstract binding base for a share dialog layout, holding sixteen public final view references
 * and a protected slot for the share dialog fragment. A concrete subclass resolves the views from
 * the inflated layout, passes them to the constructor, and implements setShareDialog. The view
 * references are fixed at construction and cannot be reassigned, while the fragment slot can
 * change through the setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShareDialogBinding extends ViewDataBinding {

    /**
     * Callers read these views directly, and each reference is final, set once by the constructor.
     */
    public final android.widget.Button cancelButton;
    public final android.widget.Button shareButton;
    public final android.widget.Button copyLinkButton;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.FrameLayout footerFrame;
    public final android.widget.LinearLayout optionsLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.Space spacer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView infoText;
    public final android.widget.TextView statusText;
    public final android.view.View divider;
    public final android.view.View bottomDivider;
    public final com.google.android.material.card.MaterialCardView previewCard;
    /**
     * Not final: this holds the bound dialog fragment and stays null until a subclass stores one.
     */
    protected blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment shareDialog;

    /**
     * The first three arguments go to ViewDataBinding, and the sixteen views are stored in the
     * order given, with no null checks.
     */
    protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button shareButton
        , android.widget.Button copyLinkButton
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , android.widget.FrameLayout contentFrame
        , android.widget.FrameLayout footerFrame
        , android.widget.LinearLayout optionsLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.Space spacer
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView infoText
        , android.widget.TextView statusText
        , android.view.View divider
        , android.view.View bottomDivider
        , com.google.android.material.card.MaterialCardView previewCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.shareButton = shareButton;
        this.copyLinkButton = copyLinkButton;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
        this.optionsLayout = optionsLayout;
        this.bottomLayout = bottomLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.previewCard = previewCard;
    }
    /**
     * Left to the concrete subclass, which decides how storing the fragment updates the bound
     * views.
     */
    public abstract void setShareDialog(blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment ShareDialog);
}
