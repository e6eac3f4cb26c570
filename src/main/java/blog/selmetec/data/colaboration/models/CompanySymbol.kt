/*
 * Stores a symbol's timing, size, position and link details as an embedded Realm object, and can
 * be built from a SymbolOverlay by copying its fields and wrapping its asset in
 * CollaborativeUrlDetails.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.project.scene.SymbolOverlay

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Every parameter has a default, so Kotlin also gives the class a no-argument constructor. Through
 * the overlay constructor, an overlay duration of 2,500,000 becomes 2.5.
 */
class CompanySymbol(
    var duration: Double = 0.0,
    var height: Double = 0.0,
    var id: String = "",
    var name: String = "",
    var positionX: Double = 0.0,
    var positionY: Double = 0.0,
    var startTime: Double = 0.0,
    var urlDetails: CollaborativeUrlDetails? = null,
    var width: Double = 0.0
) : EmbeddedRealmObject {

    // The overlay's duration and start time are scaled down by a factor of 1,000,000.
    constructor(symbolOverlay: SymbolOverlay) : this(
        symbolOverlay.duration / 1E6,
        symbolOverlay.height,
        symbolOverlay.id,
        symbolOverlay.name,
        symbolOverlay.positionX,
        symbolOverlay.positionY,
        symbolOverlay.startTime / 1E6,
        CollaborativeUrlDetails(symbolOverlay.asset),
        symbolOverlay.width
    )
}
