/*
 * Preference whose bound row view is itself a Button; on each bind a stored, non-null click
 * listener is attached to that button.
 */
package blog.storybox.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class InfoButtonPreference extends Preference {
  private View.OnClickListener clickListener;
  private Button button;

  public InfoButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // The cast needs the preference layout's root view to be a Button; any other root throws
    // ClassCastException here.
    button = (Button) holder.itemView;
    if (clickListener != null) {
      applyClickListener();
    }
  }

  private void applyClickListener() {
    button.setOnClickListener(clickListener);
  }
}
