package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * The same captured value is sent on every emission, not a per-item value.
 */
internal class ListenerNotifier8(
    private val service: CollaborationService,
    private val value: String?,
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
