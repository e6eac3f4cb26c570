/*
 * Preference subclass that adds no behaviour: each of its four constructors passes straight to the
 * matching Preference constructor, so it differs from Preference only by its type.
 */
package blog.storybox.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class InfoTextPreference extends Preference {
  public InfoTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public InfoTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public InfoTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InfoTextPreference(Context context) {
    super(context);
  }
}
