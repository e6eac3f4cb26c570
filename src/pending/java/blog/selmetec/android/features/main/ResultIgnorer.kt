package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Function
import permissions.PermissionResult

/**
 * Maps a grant or a denial alike to Unit.
 */
internal object ResultIgnorer : Function<PermissionResult, Unit> {

    override fun apply(t: PermissionResult) = Unit
}
