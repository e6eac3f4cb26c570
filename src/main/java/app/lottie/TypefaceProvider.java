package app.lottie;

import android.graphics.Typeface;

public abstract class TypefaceProvider {

    /**
     * Returns null unless overridden; only loadTypeface must be implemented.
     */
    public Typeface getTypeface(final String fontName) {
        return null;
    }

    public abstract Typeface loadTypeface(String argb);

    public String getFontFamily(String fontFamily) {
        return null;
    }
}
