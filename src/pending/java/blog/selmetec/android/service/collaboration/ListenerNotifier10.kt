package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * Nullable value is forwarded untouched, and the incoming Unit is discarded.
 */
internal class ListenerNotifier10(
    private val service: CollaborationService,
    private val value: String?,
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
