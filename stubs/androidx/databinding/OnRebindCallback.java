// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): listener told
// around each executeBindings pass of a ViewDataBinding (see ViewDataBinding.addOnRebindCallback).
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Called before the pass; returning false cancels it (onCanceled follows). */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    /** Called after executeBindings has written the views. */
    public void onBound(T binding) {
    }
}
