/*
 * Abstract binding for a bottom-sheet options dialog that holds final references to its title,
 * subtitle, footer, animation view, options list and container, plus the dialog fragment as its
 * variable. The protected constructor forwards the binding component, root and local field count
 * to the base class and stores the views; a subclass supplies setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BottomSheetOptionsBinding extends androidx.databinding.ViewDataBinding {
    protected BottomSheetOptionsDialogFragment mFragment;
    public final LottieAnimationView animation;
    public final LinearLayout container;
    public final AppCompatTextView footer;
    public final RecyclerView optionsList;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Views arrive in an order that differs from the field order, so a subclass must pass them by
     * parameter position.
     */
    protected BottomSheetOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, RecyclerView optionsList, LinearLayout container, LottieAnimationView animation, AppCompatTextView subtitle, AppCompatTextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.optionsList = optionsList;
        this.container = container;
        this.animation = animation;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public abstract void setFragment(BottomSheetOptionsDialogFragment fragment);
}
