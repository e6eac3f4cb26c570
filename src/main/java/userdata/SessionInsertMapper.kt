/*
 * Identity map on Unit, applied after a session row insert.
 */
package userdata

import io.reactivex.rxjava3.functions.Function

internal object SessionInsertMapper : Function<Unit, Unit> {
    override fun apply(t: Unit) = Unit
}
