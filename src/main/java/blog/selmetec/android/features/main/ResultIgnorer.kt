/*
 * Drops the permission result, so a grant and a denial both become Unit.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Function

internal object ResultIgnorer : Function<Boolean, Unit> {

    override fun apply(t: Boolean) = Unit
}
