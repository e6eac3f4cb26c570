/*
 * Gives a writable reference to a text overlay's verticalTextPosition; reads may return null and
 * writes accept it.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.verticalTextPosition: KMutableProperty1<CollaborativeTextOverlay, String?>
    get() {
        return CollaborativeTextOverlay::verticalTextPosition
    }
