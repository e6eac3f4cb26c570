package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.asset.Transition
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Written from its callers: a scene's transition, stored with its duration in the transition's
 * own unit (read back with toLong()) and the transition id as a Long.
 */
class CollaborativeTransition() : EmbeddedRealmObject {
    var duration: Double = 0.0
    var name: String = ""
    var transitionId: Long = 0

    constructor(duration: Double = 0.0, name: String = "", transitionId: Long = 0) : this() {
        this.duration = duration
        this.name = name
        this.transitionId = transitionId
    }

    constructor(transition: Transition) : this(
        transition.duration.toDouble(),
        transition.name,
        transition.id.toLong()
    )
}
