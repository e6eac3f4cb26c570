/*
 * Maps every ListItemModel emission to Unit, dropping the item itself.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Function

internal object ItemNoOpConsumer: Function<ListItemModel, Unit> {

    override fun apply(it: ListItemModel) = Unit

}
