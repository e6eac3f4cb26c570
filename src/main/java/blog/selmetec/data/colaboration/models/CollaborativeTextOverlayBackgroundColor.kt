/*
 * Gives a writable reference to a text overlay's backgroundColor; reads may return null and writes
 * accept null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.backgroundColor: KMutableProperty1<CollaborativeTextOverlay, String?>
    get() {
        return CollaborativeTextOverlay::backgroundColor
    }
