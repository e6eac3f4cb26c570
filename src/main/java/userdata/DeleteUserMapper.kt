/*
 * Discards the Int from the user delete and emits Unit.
 */
package userdata

import io.reactivex.rxjava3.functions.Function

internal object DeleteUserMapper : Function<Int, Unit> {
    override fun apply(t: Int) = Unit
}
