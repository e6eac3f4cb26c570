/*
 * Gives a writable reference to a text overlay's textAlignment, a String that may be null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.textAlignment: KMutableProperty1<CollaborativeTextOverlay, String?>
    get() {
        return CollaborativeTextOverlay::textAlignment
    }
