/*
 * Passes each Material Slider value change, with the slider and the fromUser flag, to
 * SliderChangesKt.onSliderChanged together with the emitter given at construction.
 */
package app.rx.bindings;

import com.google.android.material.slider.Slider;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final ObservableEmitter emitter;

    public SliderChangeListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onValueChange(Slider slider, float newValue, boolean fromUser) {
        SliderChangesKt.onSliderChanged(this.emitter, slider, newValue, fromUser);
    }
}
