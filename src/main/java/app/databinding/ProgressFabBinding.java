/*
 * Holds a floating action button with two circular progress indicators and inflates the layout
 * that contains them. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * progressFab layout id, and the three-argument form passes a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressFabBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final CircularProgressIndicator spinner;

  public final CircularProgressIndicator secondarySpinner;

  /**
   * Views are stored in argument order: fab, then spinner, then secondarySpinner.
   */
  protected ProgressFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, CircularProgressIndicator spinner,
      CircularProgressIndicator secondarySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.spinner = spinner;
    this.secondarySpinner = secondarySpinner;
  }

  public static ProgressFabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProgressFabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding cast to this type.
    return inflateInternal(inflater, LayoutIds.progressFab, root, attachToRoot, component);
  }
}
