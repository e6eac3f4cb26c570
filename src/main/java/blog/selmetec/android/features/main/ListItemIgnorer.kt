/*
 * Maps each list item that matches to Unit, so getRefreshRequests emits a plain refresh signal.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

internal object ListItemIgnorer: Function<ListItemModel, Unit> {

    override fun apply(t: ListItemModel) = Unit
}
