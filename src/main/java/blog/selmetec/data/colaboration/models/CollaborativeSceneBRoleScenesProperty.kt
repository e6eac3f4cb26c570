/*
 * Exposes a scene's bRoleScenes list as a mutable property reference whose get and set both cast
 * the receiver to CollaborativeScene.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneBRoleScenesProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "bRoleScenes", "getBRoleScenes()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).bRoleScenes

    /**
     * Only the RealmList type is checked at runtime, so the elements go unchecked, and null
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).bRoleScenes = value as RealmList<CollaborativeScene>
    }
}
