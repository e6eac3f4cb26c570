/*
 * Exposes a scene's selectedTake, which the getter signature types as CollaborativeSceneTake, as a
 * property reference.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneSelectedTakeProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "selectedTake",
    "getSelectedTake()Lblog/selmetec/data/colaboration/models/CollaborativeSceneTake;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).selectedTake

    /**
     * The nullable cast lets null be stored, while any value that isn't a CollaborativeSceneTake
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).selectedTake = value as CollaborativeSceneTake?
    }
}
