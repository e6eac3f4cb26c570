// Stand-in for androidx.databinding:databinding-adapters (not served by any registry): Converters,
// the conversions generated bindings apply when an int color is bound to a Drawable attribute.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
