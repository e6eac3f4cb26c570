package app.graphics;

import androidx.core.graphics.ColorUtils;

public abstract class ColorCompat
{
    /**
     * Passes both colors to d_2.k in the same order and returns its result unchanged.
     */
    public static final int compositeColors(final int n, final int n2) {
        return ColorUtils.compositeColors(n, n2);
    }
}
