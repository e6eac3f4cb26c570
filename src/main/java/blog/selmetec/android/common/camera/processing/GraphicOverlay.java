package blog.selmetec.android.common.camera.processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.google.firebase.components.Preconditions;

/**
 * A view which renders a custom graphic to be overlaid on top of an associated preview
 * (i.e., the camera preview).
 *
 * <p>Supports scaling and mirroring of the graphic relative to the image size. The idea is that
 * detection items are expressed in terms of the image size, but need to be scaled up to the full
 * view size, and optionally mirrored.
 *
 * <p>The associated {@link Graphic} should use {@link Graphic#getTransformationMatrix()} to
 * convert to view coordinates for what it draws.
 */
public class GraphicOverlay extends View {
    /**
     * Guards the image size, the mirror flag and the matrix between setImageSourceInfo and onDraw.
     */
    private final Object lock = new Object();
    private final Matrix transformMatrix = new Matrix();
    private float scale = 1.0f;
    private float offsetX;
    private float offsetY;
    /**
     * Starts dirty so the first draw with a known image size builds the matrix.
     */
    private boolean dirty = true;
    private boolean mirrored;
    private int imageHeight;
    private int imageWidth;
    private Graphic graphic;
    private Bitmap virtualBackground = null;


    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void onLayoutChanged(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {

        // Only marks the matrix stale; it is rebuilt on the next draw.
        dirty = true;
    }

    //If the layout changes and the transform matrix is marked as dirty then it will
// update the matrix based on these values. It also creates a ratio and offset
// variable to let the graphics be scaled and positioned properly on the screen.

    private void updateTransformationMatrix() {
        // Until a positive image size is set, the matrix stays at identity and dirty stays true.
        if (dirty && imageWidth > 0 && imageHeight > 0) {
            float viewAspectRatio = (float) getWidth() / getHeight();
            float imageAspectRatio = (float) imageWidth / imageHeight;
            offsetX = 0;
            offsetY = 0;
            // Scale the image to cover the view and center the overflow. Example: view 1080x1920,
            // image 480x640: 0.5625 < 0.75, so scale = 1920/640 = 3 and offsetX = (480*3 - 1080)/2
            // = 180.
            if (viewAspectRatio > imageAspectRatio) {
                // The image needs to be vertically cropped to be displayed in this view.
                scale = (float) getWidth() / imageWidth;
                offsetY = ((float) getWidth() / imageAspectRatio - getHeight()) / 2;
            } else {
                // The image needs to be horizontally cropped to be displayed in this view.
                scale = (float) getHeight() / imageHeight;
                offsetX = ((float) getHeight() * imageAspectRatio - getWidth()) / 2;
            }

            transformMatrix.reset();
            transformMatrix.setScale(scale, scale);
            transformMatrix.postTranslate(-offsetX, -offsetY);

            // Mirroring is applied last, around the view center, so it flips the image after it
            // has been scaled and shifted.
            if (mirrored) {
                transformMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            }

            dirty = false;
        }
    }

    //Updates the size of the image if the image size has changed and if the image is mirrored
    // or not. The mirror state directly affects the calculations in the transform matrix.
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        // Unchanged input returns before the argument checks and without a redraw.
        if (this.imageHeight == imageHeight
                && this.imageWidth == imageWidth
                && mirrored == isFlipped ) {
            return;
        }

        Preconditions.checkArgument(imageWidth > 0, "image width must be positive");
        Preconditions.checkArgument(imageHeight > 0, "image height must be positive");
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.mirrored = isFlipped;
            dirty = true;
        }
        // postInvalidate, so this may be called from a non-UI thread.
        postInvalidate();
    }

    public Graphic getGraphic(){
        return graphic;
    }

    public int getImageWidth(){
        return imageWidth;
    }

    public int getImageHeight(){
        return imageHeight;
    }
    public Bitmap getVirtualBackground(){
        return virtualBackground;
    }

    public static abstract class Graphic {

        private GraphicOverlay overlay;


        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public Matrix getTransformationMatrix() {
            // Returns the live matrix, which onDraw rebuilds; read it only while drawing.
            return overlay.transformMatrix;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The graphic draws while the lock is held, so setImageSourceInfo cannot change the matrix
        // mid-draw.
        synchronized (lock) {
            updateTransformationMatrix();

            if (graphic != null) {
                graphic.draw(canvas);
            }
        }
    }

    public void setGraphic(Graphic newGraphic){
        this.graphic = newGraphic;
        postInvalidate();
    }

    public void setVirtualBackground(Bitmap newVBg){
        // The previous bitmap is recycled; callers must not use it after replacing it.
        if(virtualBackground != null){
            virtualBackground.recycle();
        }
        virtualBackground = newVBg;

        postInvalidate();
    }
}
