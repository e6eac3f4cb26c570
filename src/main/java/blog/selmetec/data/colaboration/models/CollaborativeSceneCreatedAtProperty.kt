/*
 * Exposes a scene's createdAt timestamp as a property reference, passing the name createdAt and
 * the JVM getter signature to the superclass.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneCreatedAtProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).createdAt

    /**
     * Null throws, since the cast is to a non-null RealmInstant.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).createdAt = value as RealmInstant
    }
}
