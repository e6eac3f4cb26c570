package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Silent no-op when the listener is null at emission time.
 */
internal class ListenerNotifier7(private val service: CollaborationService, private val value: String?) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
