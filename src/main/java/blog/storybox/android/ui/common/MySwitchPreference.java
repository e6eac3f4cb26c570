/*
 * Two-state preference whose custom row holds a switch widget and a subtitle text view. On each
 * bind it finds both views, applies any stored subtitle, hooks its own listener onto a Switch and
 * posts the stored checked state to the widget. Toggling the switch first asks the preference's
 * change listener, then either commits the new state or flips the widget back.
 */
package blog.storybox.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.TwoStatePreference;

public class MySwitchPreference extends TwoStatePreference {
  TextView subtitleView;
  int subtitleRes;

  public MySwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public MySwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MySwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MySwitchPreference(Context context) {
    super(context);
  }

  private CheckedChangeListener checkedListener = new CheckedChangeListener();

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    View switchWidget = holder.itemView.findViewById(blog.storybox.android.R.id.mySwitchWidget);
    subtitleView = (TextView) holder.itemView.findViewById(blog.storybox.android.R.id.tvSubtitle);
    // Zero means setSubtitle was never called, so the layout's own subtitle text stays.
    if (subtitleRes != 0) {
      subtitleView.setText(subtitleRes);
    }
    if (switchWidget != null && switchWidget instanceof Checkable) {
      if (switchWidget instanceof Switch) {
        ((Switch) switchWidget).setOnCheckedChangeListener(checkedListener);
      }
      // Posting sets the widget after the current pass. If the widget's state differs, the
      // listener attached above also runs and goes through callChangeListener.
      switchWidget.post(() -> ((Checkable) switchWidget).setChecked(mChecked));
    }
  }

  public void setSubtitle(int subtitleRes) {
    this.subtitleRes = subtitleRes;
    if (subtitleView != null) {
      subtitleView.setText(subtitleRes);
    }
  }

  private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      timber.log.Timber.d("onCheckedChanged - isChecked= " + isChecked);
      if (callChangeListener(isChecked)) {
        setChecked(isChecked);
      } else {
        // A rejected change flips the widget back, which runs this listener once more with the old
        // value.
        compoundButton.setChecked(!isChecked);
      }
    }
  }
}
