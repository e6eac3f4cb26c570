package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Consumer

/**
 * The value captured at construction is reused for each emission.
 */
internal class ListenerNotifier12(
    private val service: CollaborationService,
    private val value: String?,
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        service.collaborationListener?.onUpdate(value)
    }
}
