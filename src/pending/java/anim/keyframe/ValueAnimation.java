/*
 * Gives the value of an animated property through the overridable getValue hook. getValueInternal
 * passes its seven arguments to a KeyframeSearch and hands the result to getValue, which ignores
 * it by default.
 */
package anim.keyframe;

import audio.AudioRequest;

/**
 * Supplies the value of an animated property. By default the fixed value given at construction is returned.
 */
public class ValueAnimation {

    private AudioRequest progressSource;

    private final KeyframeSearch keyframes = new KeyframeSearch();

    protected Object value;

    public ValueAnimation(final Object value) {
        this.value = value;
    }

    /**
     * Override point: subclasses can derive a value from the search result, and because value is
     * protected they can also read or replace it.
     */
    public Object getValue(final KeyframeSearch keyframes) {
        return value;
    }

    public final Object getValueInternal(
        final float percent, final float base, final Object progress, final Object request,
        final float size, final float filePath, final float audioRequest
    ) {
        return this.getValue(this.keyframes.search(
            percent,
            base,
            progress,
            request,
            size,
            filePath,
            audioRequest));
    }

    public final void setProgressSource(final AudioRequest progressSource) {
        this.progressSource = progressSource;
    }

}
