package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Skips the call entirely when no listener is registered.
 */
internal class ListenerNotifier11(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
