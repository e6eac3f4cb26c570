/*
 * Exposes a scene's takes list as a property reference, passing the takes name and the getter
 * signature to the superclass.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneTakesProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "takes", "getTakes()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).takes

    /**
     * Elements aren't checked against CollaborativeSceneTake, and a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).takes = value as RealmList<CollaborativeSceneTake>
    }
}
