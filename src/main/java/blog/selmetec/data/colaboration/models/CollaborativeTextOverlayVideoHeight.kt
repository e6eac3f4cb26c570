/*
 * Gives a writable reference to a text overlay's videoHeight, a Double that is never null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.videoHeight: KMutableProperty1<CollaborativeTextOverlay, Double>
    get() {
        return CollaborativeTextOverlay::videoHeight
    }
