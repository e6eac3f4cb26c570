package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Reads the service's current listener per emission rather than caching one.
 */
internal class ListenerNotifier14(
    private val service: CollaborationService,
    private val value: String?,
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
