package app.lottie;

import android.graphics.Typeface;

public abstract class TypefaceProvider extends com.airbnb.lottie.FontAssetDelegate {

    /** Lottie asks for a text layer's font by its family name. */
    @Override
    public Typeface fetchFont(String fontFamily) {
        return loadTypeface(fontFamily);
    }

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
