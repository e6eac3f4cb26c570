/*
 * Gives a writable reference to a text overlay's text, which may be null when read.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.text: KMutableProperty1<CollaborativeTextOverlay, String?>
    get() {
        return CollaborativeTextOverlay::text
    }
