/*
 * Gives a writable reference to a text overlay's fontSize, held as a non-null Long.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.fontSize: KMutableProperty1<CollaborativeTextOverlay, Long>
    get() {
        return CollaborativeTextOverlay::fontSize
    }
