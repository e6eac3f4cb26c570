/*
 * Declares the abstract binding for the blank scene layout. It keeps final references to nine of
 * the layout's views, handed in once by a subclass constructor. It also holds a fragment variable
 * that subclasses fill through setFragment and read when they push state into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class BlankSceneFragmentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Protected so the subclass can reach the fragment's state holder during a binding pass; it
   * stays null until setFragment stores a fragment.
   */
  protected NewBlankSceneFragment mFragment;

  public final Button button;
  public final Switch firstSwitch;
  public final Switch secondSwitch;
  public final AppCompatEditText titleInput;
  public final MaterialTextView messageText;
  public final LinearLayout optionsLayout;
  public final ConstraintLayout rootLayout;
  public final TextInputEditText nameInput;
  public final TextView hintText;

  /**
   * Each view argument is stored once in a final field. The int goes straight to ViewDataBinding,
   * which uses it as the number of observable slots it tracks.
   */
  protected BlankSceneFragmentBinding(Object bindingComponent, View view, int i, Button button, Switch firstSwitch, Switch  secondSwitch, AppCompatEditText titleInput, MaterialTextView messageText, LinearLayout optionsLayout, ConstraintLayout rootLayout, TextInputEditText nameInput, TextView hintText) {
      super(bindingComponent, view, i);
      this.button = button;
      this.firstSwitch = firstSwitch;
      this.secondSwitch = secondSwitch;
      this.titleInput = titleInput;
      this.messageText = messageText;
      this.optionsLayout = optionsLayout;
      this.rootLayout = rootLayout;
      this.nameInput = nameInput;
      this.hintText = hintText;
  }

  /**
   * The concrete binding decides whether storing a new fragment marks the binding dirty and queues
   * a rebind.
   */
  public abstract void setFragment(NewBlankSceneFragment fragment);

}
