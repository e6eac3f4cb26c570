/*
 * Describes one segment of an animation and places it on its composition's 0-to-1 progress scale.
 * Start progress is the offset of startFrame from the composition's start frame divided by the
 * composition's length in frames, and end progress adds the segment's own length on top of it.
 * Progress and typed values are computed on first request and then cached. A keyframe built from a
 * single value has no composition or interpolator, covers progress 0 to 1 and counts as static.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.AnimationComposition;

/**
 * Data class which holds the start value, end value, start frame, end frame, and the interpolator for
 * a part of an animation.
 */
public class Keyframe {

    /**
     * When null, the progress getters return 0 and 1 directly and never fill their caches.
     */
    private final AnimationComposition progressInterpolatorSource;

    // The interpolator for the interpolating between the start and end values
    public final Interpolator interpolator;

    // Sentinel values mark the caches below as not yet computed.
    private float startValueFloatCache = -3987645.8f;
    private float endValueFloatCache = -3987645.8f;
    private int startValueIntCache = 784923401;
    private int endValueIntCache = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, so a real progress equal to it is simply
     * recomputed on each call.
     */
    private float startProgressCache = Float.MIN_VALUE;
    private float endProgressCache = Float.MIN_VALUE;

    public PointF startTangent = null;
    public PointF endTangent = null;

    public final float startFrame;
    /**
     * endFrame and endValue can be reassigned, but once end progress or the end value has been
     * cached, later changes are not reflected.
     */
    public Float endFrame;
    public final Object startValue;
    public Object endValue;

    public Keyframe(
        final AnimationComposition progressInterpolatorSource,
        final Object startValue,
        final Object endValue,
        final Interpolator interpolator,
        final float startFrame,
        final Float endFrame
    ) {
        this.progressInterpolatorSource = progressInterpolatorSource;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(final Object value) {
        this.progressInterpolatorSource = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    /**
     * The start is included and the end excluded, so for a single-value keyframe a progress of
     * exactly 1 is out of range.
     */
    public boolean isInRange(final float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (progressInterpolatorSource == null) {
            return 1f;
        }
        if (endProgressCache == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressCache = 1f;
            } else {
                // Example: composition start 0 and 100 frames long, startFrame 20, endFrame 50
                // gives start 0.2, plus 0.3, so end progress is 0.5.
                final float endValueProgress = (endFrame - startFrame) / progressInterpolatorSource.getDurationFrames();
                endProgressCache = getStartProgress() + endValueProgress;
            }
        }
        return endProgressCache;
    }

    public float getEndValueFloat() {
        if (endValueFloatCache == -3987645.8f) {
            // The cast unboxes, so endValue must be a non-null Float or this throws; a value equal
            // to the sentinel is recast each call.
            endValueFloatCache = (Float) endValue;
        }
        return endValueFloatCache;
    }

    public int getEndValueInt() {
        if (endValueIntCache == 784923401) {
            endValueIntCache = (Integer) endValue;
        }
        return endValueIntCache;
    }

    public float getStartProgress() {
        if (progressInterpolatorSource == null) {
            return 0f;
        }
        if (startProgressCache == Float.MIN_VALUE) {
            startProgressCache = (startFrame - progressInterpolatorSource.getStartFrame())
                / progressInterpolatorSource.getDurationFrames();
        }
        return startProgressCache;
    }

    public float getStartValueFloat() {
        if (startValueFloatCache == -3987645.8f) {
            startValueFloatCache = (Float) startValue;
        }
        return startValueFloatCache;
    }

    public int getStartValueInt() {
        if (startValueIntCache == 784923401) {
            startValueIntCache = (Integer) startValue;
        }
        return startValueIntCache;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue
            + ", startFrame=" + startFrame
            + ", endFrame=" + endFrame
            + ", interpolator=" + interpolator
            + '}';
    }

}
