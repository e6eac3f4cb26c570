/*
 * Logs each ItemState's toString through Logger and yields Unit, so it can serve as a map step.
 */
package blog.selmetec.android.features.main.projects.project

import logging.Logger
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object ActionEventLogger: Function<ItemState, Unit> {

    override fun apply(it: ItemState) {
        Logger.log(it.toString())
    }

}
