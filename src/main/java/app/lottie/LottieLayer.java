/*
 * Holds a layer's identifiers, name and pixel size, fixed at construction, plus a bitmap attached
 * later.
 */
package app.lottie;

import android.graphics.Bitmap;

public class LottieLayer {

    private final String layerId;
    private final String refId;
    private final String name;
    private final int layerWidth;
    private final int layerHeight;

    /**
     * The only mutable field; getBitmap returns null until setBitmap is called.
     */
    private Bitmap bitmap;

    /**
     * Takes height before width, the reverse of the usual order, so swapped arguments at a call
     * site still compile.
     */
    public LottieLayer(int layerHeight, int layerWidth, String layerId, String refId, String name) {
        this.layerHeight = layerHeight;
        this.layerWidth = layerWidth;
        this.layerId = layerId;
        this.refId = refId;
        this.name = name;
    }

    public int getLayerHeight() {
        return layerHeight;
    }

    public int getLayerWidth() {
        return layerWidth;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getRefId() {
        return refId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
