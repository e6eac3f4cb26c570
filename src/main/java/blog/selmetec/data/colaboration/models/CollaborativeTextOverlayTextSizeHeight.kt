/*
 * Gives a writable reference to a text overlay's textSizeHeight; the Double is never null on read
 * or write.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.textSizeHeight: KMutableProperty1<CollaborativeTextOverlay, Double>
    get() {
        return CollaborativeTextOverlay::textSizeHeight
    }
