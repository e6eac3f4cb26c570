/*
 * On each Unit emission, passes the fixed value, possibly null, to the service's
 * collaborationListener.onRequestCompleted, and does nothing while that listener is null.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

internal class ListenerNotifier(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onRequestCompleted(value)
    }
}
