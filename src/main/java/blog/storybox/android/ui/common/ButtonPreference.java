/*
 * Preference whose whole row acts as a button. The listener can be set before or after the row is
 * bound: whichever of the two happens second attaches it to the bound item view, so neither order
 * loses it.
 */
package blog.storybox.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class ButtonPreference extends Preference {
  public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ButtonPreference(Context context) {
    super(context);
  }

  private View.OnClickListener clickListener;
  private View rowView;

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    rowView = holder.itemView;
    if (clickListener != null) {
      applyClickListener();
    }
  }

  private void applyClickListener() {
    rowView.setOnClickListener(clickListener);
  }

  /**
   * Keeps the listener for later binds. It is attached at once only if a row is already bound,
   * since rowView stays null until the first onBindViewHolder.
   */
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    if (rowView != null) {
      applyClickListener();
    }
  }
}
