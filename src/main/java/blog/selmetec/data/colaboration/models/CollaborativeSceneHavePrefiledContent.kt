/*
 * Gives a writable reference to a scene's havePrefiledContent flag; the Boolean is never null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeScene.Companion.havePrefiledContent: KMutableProperty1<CollaborativeScene, Boolean>
    get() {
        return CollaborativeScene::havePrefiledContent
    }
