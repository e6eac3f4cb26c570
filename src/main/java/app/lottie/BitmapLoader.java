/*
 * Adapts Lottie's ImageAssetDelegate to one method: the default fetchBitmap delegates to
 * loadBitmap, so implementers write only loadBitmap.
 */
package app.lottie;

import android.graphics.Bitmap;

public interface BitmapLoader extends com.airbnb.lottie.ImageAssetDelegate {

    Bitmap loadBitmap(com.airbnb.lottie.LottieImageAsset layer);

    @Override
    default Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset asset) {
        return loadBitmap(asset);
    }
}
