package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneLowerThirdsProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "lowerThirds", "getLowerThirds()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).lowerThirds

    /**
     * The cast checks only that value is a RealmList; elements aren't checked against
     * CollaborativeTeldeDex. Null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).lowerThirds = value as RealmList<CollaborativeTeldeDex>
    }
}
