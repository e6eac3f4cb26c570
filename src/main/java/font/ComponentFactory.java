/*
 * Declares two operations: build a TypefaceProvider for a Context, and return a BitmapLoader.
 */
package font;

import android.content.Context;

import app.lottie.BitmapLoader;
import app.lottie.TypefaceProvider;

public interface ComponentFactory {
    TypefaceProvider createFactory(Context context);
    BitmapLoader getConfig();
}
