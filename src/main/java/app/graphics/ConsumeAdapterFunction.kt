/*
 * Rx mapper that discards each emitted RecyclerView adapter, leaving only a Unit signal per
 * emission.
 */
package app.graphics

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Function

/**
 * Maps any [RecyclerView.Adapter<*>] to [Unit].
 */
object ConsumeAdapterFunction : Function<RecyclerView.Adapter<*>, Unit> {
    override fun apply(t: RecyclerView.Adapter<*>) {
    }
}
