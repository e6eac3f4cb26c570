/*
 * Maps any ListItemModel to Unit and drops the item, turning an item stream into plain signals.
 */
package blog.selmetec.android.features.main.projects.project

import app.listitem.ListItemModel
import io.reactivex.rxjava3.functions.Function

internal object ItemNoOpConsumer0 : Function<ListItemModel, Unit> {
    override fun apply(ignored: ListItemModel) = Unit
}
