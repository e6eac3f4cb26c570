/*
 * Swaps Bitmap values in a Bundle for BitmapParcelable wrappers and back, in place and under the
 * same keys. Values of any other type are left as they are.
 */
package app.bitmaps;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class BundleBitmaps {

    public static void unwrapBitmaps(Bundle bundle) {
        for (String key: bundle.keySet()) {
            if ((bundle.get(key) instanceof BitmapParcelable)) {
                bundle.putParcelable(key, ((BitmapParcelable) bundle.get(key)).getBitmap());
            }
        }
    }

    public static void wrapBitmaps(Bundle bundle) {
        for (String key: bundle.keySet()) {
            if ((bundle.get(key) instanceof Bitmap)) {
                Bitmap bitmap = (Bitmap) bundle.get(key);
                bundle.putParcelable(key, new BitmapParcelable(bitmap));
            }
        }
    }
}
