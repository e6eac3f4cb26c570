package app.lottie;

import android.graphics.Bitmap;

public interface BitmapLoader {

    /**
     * Gets the whole layer so its size and refId are available.
     */
    Bitmap loadBitmap(LottieLayer layer);
}
