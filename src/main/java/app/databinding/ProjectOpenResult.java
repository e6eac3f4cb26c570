/*
 * Binding for a layout that exposes no views or variables; it only passes the binding component,
 * root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProjectOpenResult extends ViewDataBinding {
protected ProjectOpenResult(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
