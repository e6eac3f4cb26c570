/*
 * Returns a foreground ARGB color blended over a background, computed by AndroidX
 * ColorUtils.compositeColors.
 */
package app.graphics;

import androidx.core.graphics.ColorUtils;

public abstract class ColorCompat
{
    public static final int compositeColors(final int foreground, final int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
