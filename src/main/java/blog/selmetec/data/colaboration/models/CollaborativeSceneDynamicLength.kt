/*
 * Gives a writable reference to a scene's dynamicLength flag, a non-null Boolean, for any
 * instance.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeScene.Companion.dynamicLength: KMutableProperty1<CollaborativeScene, Boolean>
    get() {
        return CollaborativeScene::dynamicLength
    }
