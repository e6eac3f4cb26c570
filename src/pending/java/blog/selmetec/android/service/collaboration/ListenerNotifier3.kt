package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Nothing happens if no listener is set when the Unit arrives.
 */
internal class ListenerNotifier3(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
