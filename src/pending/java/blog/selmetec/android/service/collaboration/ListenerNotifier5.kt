package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * The listener lookup happens per emission, so replacing the listener affects later notifications.
 */
internal class ListenerNotifier5(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
