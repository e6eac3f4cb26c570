/*
 * Static helpers that set layout parameters, colors, backgrounds, text and alpha on views from
 * plain values or resource ids. Resource ids are resolved through the view's own context, and
 * layout changes are written back with setLayoutParams so the view is laid out again.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import blog.selmetec.data.entity.common.Orientation;

public abstract class ViewBindingAdapters {

    public static void setAspectRatio(View view, Orientation orientation) {
        // Only ConstraintLayout params carry a dimension ratio; other parents and a null
        // orientation leave the view unchanged.
        if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams && orientation != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.dimensionRatio = orientation.getRatio();
            // Setting the params again requests a new layout so the new ratio takes effect.
            view.setLayoutParams(lp);
        }
    }

    public static void setBottomMarginPx(View view, float margin) {
        // The cast requires margin-capable params; plain ViewGroup.LayoutParams make it throw.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Math.round turns a fractional pixel value into whole pixels, for example 12.5f into 13.
        layoutParams.bottomMargin = Math.round(margin);
        view.setLayoutParams(layoutParams);
    }

    public static void setCardBackgroundRes(CardView view, int resId) {
        // resId must name a color resource; it is resolved against the view's context before being
        // applied.
        view.setCardBackgroundColor(ContextCompat.getColor(view.getContext(), resId));
    }

    public static void setCardForegroundRes(CardView view, int resId) {
        // The resolved color is wrapped in a ColorDrawable and drawn as the card's foreground over
        // its content.
        view.setForeground(new ColorDrawable(ContextCompat.getColor(view.getContext(), resId)));
    }

    public static void setImageBackgroundRes(ImageView view, int resId) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
    }

    public static void setGroupAlpha(ViewGroup viewGroup, float alpha) {
        viewGroup.setAlpha(alpha);
    }

    public static void setBottomMargin(View view, Float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // margin is a boxed Float, so a null value throws when it is unboxed for rounding.
        layoutParams.bottomMargin = Math.round(margin);
        view.setLayoutParams(layoutParams);
    }

    public static void setTopMargin(View view, Float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = Math.round(margin);
        view.setLayoutParams(layoutParams);
    }

    public static void setTextRes(TextView view, int resId) {
        // Zero is never a valid resource id, so passing it leaves the current text in place.
        if (resId != 0) {
            view.setText(view.getContext().getString(resId));
        }
    }

    /**
     * color is a color value, not a resource id, and is applied unchanged.
     */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setBackgroundRes(View view, int resId) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
    }
}
