package app.graphics

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Function

/**
 * Maps any [RecyclerView.h_2] to [Unit].
 */
object ConsumeAdapterFunction : Function<RecyclerView.h_2, Unit> {
    /**
     * Ignores its argument, so every value maps to Unit.
     */
    override fun apply(t: RecyclerView.h_2) {
    }
}
