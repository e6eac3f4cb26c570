/*
 * Gives a writable reference to a text overlay's startTime, a Double that may be null.
 */
package blog.selmetec.data.colaboration.models

import kotlin.reflect.KMutableProperty1

public val CollaborativeTextOverlay.Companion.startTime: KMutableProperty1<CollaborativeTextOverlay, Double?>
    get() {
        return CollaborativeTextOverlay::startTime
    }
