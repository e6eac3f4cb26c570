/*
 * Exposes the scenes list of CollaborativeProject as a mutable property reference. Generic code
 * can then read the project's CollaborativeScene entries or swap in a different list on an untyped
 * receiver.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Convenience class holding KProperties for the Class properties of the Kotlin class.
 */
public object ScenesField : MutablePropertyReference1Impl(CollaborativeProject::class.java, "scenes", "getScenes()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Returns the list the property currently holds, not a copy made here.
     */
    override fun get(receiver: Any?): RealmList<CollaborativeScene> = (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).scenes
    /**
     * Replaces the whole list. Because of type erasure, the cast verifies only RealmList and not
     * that the elements are CollaborativeScene.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as blog.selmetec.data.colaboration.models.CollaborativeProject).scenes = value as io.realm.kotlin.types.RealmList<blog.selmetec.data.colaboration.models.CollaborativeScene>
    }
}
