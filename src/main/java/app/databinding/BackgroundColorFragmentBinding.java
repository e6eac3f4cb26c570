/*
 * Keeps typed references to the views of a background color screen: an apply button, a color list,
 * two hex text inputs, a title and the layouts around them. It also holds the fragment variable
 * that layout expressions read. A concrete subclass finds the views, passes each one to the
 * constructor, and implements setFragment to store the fragment and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class BackgroundColorFragmentBinding extends ViewDataBinding {

  /**
   * Fragment variable for layout expressions; it stays null until setFragment runs, and subclasses
   * read it whenever they recompute bindings.
   */
  protected BackgroundColorFragment mFragment;

  public final Button applyButton;

  public final RecyclerView colorList;

  public final AppCompatEditText hexInput;

  public final TextInputEditText hexCodeInput;

  public final LinearLayout bottomLayout;

  public final RelativeLayout headerLayout;

  public final LinearLayout contentLayout;

  public final MaterialTextView titleText;

  public final LinearLayout inputLayout;

  protected BackgroundColorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyButton, RecyclerView colorList,
      AppCompatEditText hexInput, TextInputEditText hexCodeInput, LinearLayout bottomLayout,
      RelativeLayout headerLayout, LinearLayout contentLayout, MaterialTextView titleText,
      LinearLayout inputLayout) {
    // The third argument tells the base binding how many observable fields it will track for
    // change notices.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.colorList = colorList;
    this.hexInput = hexInput;
    this.hexCodeInput = hexCodeInput;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
  }

  public abstract void setFragment(BackgroundColorFragment fragment);
}
