package blog.selmetec.android.common.camera;

import logging.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    private int aspectWidth = 0;
    private int aspectHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     * @param width Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off; only negative values are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        Logger.log("setAspectRatio - w= " + width + ", h= " + height);
        aspectWidth = width;
        aspectHeight = height;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger.log("onMeasure - 1");
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Logger.log("onMeasure - 2 - w= " + w + ", h= " + h);

        // No ratio set: use the full sizes from the measure specs.
        if (aspectWidth == 0 || aspectHeight == 0) {
            setMeasuredDimension(w, h);
        } else {

            // Fit inside the spec while keeping the ratio; integer division truncates. Example:
            // ratio 3:4 in 1080x1920 gives 1920*3/4 = 1440 > 1080, so the view is measured
            // 1080x1440.
            if (w < h * aspectWidth / aspectHeight) {
                setMeasuredDimension(w, w * aspectHeight / aspectWidth);
            } else {
                setMeasuredDimension(h * aspectWidth / aspectHeight, h);
            }
        }
        Logger.log("onMeasure - 3");
    }
}
