/*
 * Reads and writes a scene's textOverlays list through a property reference object.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneTextOverlaysProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "textOverlays", "getTextOverlays()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).textOverlays

    /**
     * Only the list type is checked at runtime, so a list holding other element types passes,
     * while null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).textOverlays = value as RealmList<CollaborativeTextOverlay>
    }
}
