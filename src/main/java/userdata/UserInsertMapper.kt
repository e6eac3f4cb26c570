package userdata

import io.reactivex.rxjava3.functions.Function

/**
 * Identity map on Unit, applied after a user row insert.
 */
internal object UserInsertMapper : Function<Unit, Unit> {
    override fun apply(t: Unit) = Unit
}
