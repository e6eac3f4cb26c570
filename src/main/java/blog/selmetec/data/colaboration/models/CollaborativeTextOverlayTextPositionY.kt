/*
 * Gives a writable reference to a text overlay's textPositionY, a Double that is never null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.textPositionY: KMutableProperty1<CollaborativeTextOverlay, Double>
    get() {
        return CollaborativeTextOverlay::textPositionY
    }
