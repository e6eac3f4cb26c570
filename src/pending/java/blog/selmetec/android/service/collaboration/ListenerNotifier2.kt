package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * The value is fixed when constructed; null is forwarded unchanged, and the emitted Unit is
 * ignored.
 */
internal class ListenerNotifier2(
    private val service: CollaborationService,
    private val value: String?,
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
