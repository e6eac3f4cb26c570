/*
 * Emits the slider value as an Int each time the user moves it; defer gives each subscriber its
 * own listener, which is removed again on dispose.
 */
package app.rx.bindings

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.Observable

fun Slider.sliderChanges(): Observable<Int> {
    return Observable.defer {
        var changeListener: Slider.OnChangeListener? = null
        Observable.create<Int> { emitter ->
            changeListener = Slider.OnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    // Truncates toward zero, so 3.7 emits 3; changes made from code are skipped.
                    emitter.onNext(value.toInt())
                }
            }
                .also {
                    addOnChangeListener(it)
                }
        }.doOnDispose {
            changeListener?.let {
                removeOnChangeListener(it)
            }
        }
    }
}
