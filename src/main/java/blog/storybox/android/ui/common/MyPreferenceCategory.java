/*
 * Preference category that uses the app's own category row layout, set in both constructors right
 * after super so it is in place before any row is bound.
 */
package blog.storybox.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

public class MyPreferenceCategory extends PreferenceCategory {
  public MyPreferenceCategory(Context context) {
    super(context);

    setLayoutResource(blog.storybox.android.R.layout.layout_preference_category);
  }

  public MyPreferenceCategory(Context context, AttributeSet attrs) {
    super(context, attrs);

    setLayoutResource(blog.storybox.android.R.layout.layout_preference_category);
  }
}
