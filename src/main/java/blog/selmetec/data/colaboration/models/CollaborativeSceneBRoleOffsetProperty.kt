/*
 * Reads and writes a scene's bRoleOffset through a property reference object.
 */
package blog.selmetec.data.colaboration.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneBRoleOffsetProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "bRoleOffset", "getBRoleOffset()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).bRoleOffset

    /**
     * Null is accepted, but an Integer or any other non-Double number throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).bRoleOffset = value as Double?
    }
}
