package blog.selmetec.android.features.splash

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Function

// Maps each lifecycle event to Unit.
internal object UnitMapper : Function<Lifecycle.Event, Unit> {
    /**
     * The body is empty because the result is Unit; the event itself is discarded.
     */
    override fun apply(it: Lifecycle.Event) {
    }
}
