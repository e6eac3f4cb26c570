/*
 * Holds a named overlay with an optional start time and its texts as an object embedded in a
 * parent Realm object, and can be built from a TeldeDexOverlay by copying its texts into a new
 * Realm list.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class CollaborativeTeldeDex : EmbeddedRealmObject {
    var name: String = ""
    /**
     * For overlay-built instances, 2500000 microseconds becomes 2.5.
     */
    var startTime: Double? = null
    var texts: RealmList<String> =
        realmListOf()

    /**
     * Realm needs this no-argument constructor to create instances; the other constructors chain
     * to it before setting fields.
     */
    constructor()

    constructor(
        name: String = "",
        startTime: Double? = null,
        texts: RealmList<String> = realmListOf()
    ) : this() {
        this.name = name
        this.startTime = startTime
        this.texts = texts
    }

    // Start time is converted from microseconds to seconds
    constructor(teldeDexOverlay: TeldeDexOverlay) : this(
        teldeDexOverlay.name.orEmpty(),
        teldeDexOverlay.startTime / 1E6,
        realmListOf(*teldeDexOverlay.text.toTypedArray())
    )

}
