package blog.storybox.android.ui.videorecording;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import blog.storybox.android.ErrorReporter;

public class AutoFitTextureView extends TextureView {

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width
     *            Relative horizontal size
     * @param height
     *            Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        // Negative parts are rejected, but zero is accepted and switches the fixed ratio off in
        // onMeasure.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ErrorReporter.log(this, "setAspectRatio - w= " + width + ", h= " + height);
        ratioWidth = width;
        ratioHeight = height;
        // Requesting a layout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ErrorReporter.log(this, "onMeasure - 1");
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        ErrorReporter.log(this, "onMeasure - 2 - w= " + width + ", h= " + height);
        // A zero in either part means no ratio is set, so the view takes the spec size unchanged
        // and no division by zero occurs.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // This fits the ratio inside the spec size. With a spec of 1080x1920 and a ratio of
            // 3:4, 1920*3/4 = 1440 > 1080, so the result is 1080x1440. Integer division rounds
            // down.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
        ErrorReporter.log(this, "onMeasure - 3");
    }
}
