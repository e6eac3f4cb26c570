/*
 * Gives a writable, unbound reference to any scene's duration, which may be null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeScene.Companion.duration: KMutableProperty1<CollaborativeScene, Double?>
    get() {
        return CollaborativeScene::duration
    }
