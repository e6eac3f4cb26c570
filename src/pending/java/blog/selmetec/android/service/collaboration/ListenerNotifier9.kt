package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Listener is read at accept time; a listener set later still gets the call.
 */
internal class ListenerNotifier9(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
