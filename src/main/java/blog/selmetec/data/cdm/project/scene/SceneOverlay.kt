/*
 * Holds one scene overlay as a parcelable value, built from a database row, collaborative models,
 * smart-template entities or fragments. Each secondary constructor converts every child list into
 * the overlay's own item types, and the last three pass the overlay id to each child and derive
 * overlayType from which lists are non-empty. makeDeepCopy re-keys the overlay and its children
 * under a fresh id.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcelable

import blog.selmetec.data.colaboration.models.CollaborativeTeldeDex
import blog.selmetec.data.colaboration.models.CollaborativeTextOverlay
import blog.selmetec.data.colaboration.models.CompanySymbol
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew
import blog.selmetec.data.entity.smarttemplates.TeldeDexEntity
import blog.selmetec.data.entity.smarttemplates.SymbolEntity
import blog.selmetec.data.entity.smarttemplates.TextOverlayEntity

import app.scene3.CollaborativeTeldeDexFragment
import app.scene3.CompanySymbolFragment
import app.scene3.TextOverlayFragment

import kotlinx.parcelize.Parcelize

import java.util.UUID

@Parcelize
data class SceneOverlay(
    val id: UUID,
    val overlayType: OverlayType,
    val textOverlay: List<TextOverlay>,
    val teldeDex: List<TeldeDexOverlay>,
    val symbols: List<SymbolOverlay>
) : Parcelable {
    /**
     * Takes id and overlayType as stored and converts each child list item by item, with no
     * filtering and no re-derived type.
     */
    constructor(sceneOverlay: SceneOverlayNew) : this(
        sceneOverlay.sceneOverlay.id,
        sceneOverlay.sceneOverlay.overlayType,
        sceneOverlay.textOverlay.map { TextOverlay(it) },
        sceneOverlay.teldeDexOverlay.map { TeldeDexOverlay(it) },
        sceneOverlay.symbolOverlay.map { SymbolOverlay(it) }
    )

    constructor(
        textOverlay: List<CollaborativeTextOverlay>,
        lowerThirds: List<CollaborativeTeldeDex>,
        symbols: List<CompanySymbol>,
        sceneOverlayId: UUID
    ) : this(
        sceneOverlayId,
        when {
            // Symbols outrank lower thirds, which outrank text: one text item plus one lower third
            // gives LOWER_THIRD, and adding any symbol gives SYMBOL. The type is read from the
            // unfiltered symbol list, so it can be SYMBOL even when the urlDetails filter drops
            // every symbol.
            symbols.isNotEmpty() -> OverlayType.SYMBOL
            lowerThirds.isNotEmpty() -> OverlayType.LOWER_THIRD
            else -> OverlayType.TEXT
        },
        textOverlay.map { TextOverlay(sceneOverlayId, it) },
        lowerThirds.map { TeldeDexOverlay(sceneOverlayId, it) },
        symbols.filter { it.urlDetails != null }.map { SymbolOverlay(sceneOverlayId, it) }
    )

    /**
     * Uses the same type rule, but a symbol is kept only if it has urlDetails and its converted
     * asset has a non-blank remoteUrl.
     */
    constructor(
        textOverlay: List<TextOverlayEntity>,
        lowerThirds: List<TeldeDexEntity>,
        symbols: List<SymbolEntity>,
        sceneOverlayId: UUID,
        @Suppress("UNUSED_PARAMETER")
        smartTemplate: Boolean
    ) : this(
        sceneOverlayId,
        when {
            symbols.isNotEmpty() -> OverlayType.SYMBOL
            lowerThirds.isNotEmpty() -> OverlayType.LOWER_THIRD
            else -> OverlayType.TEXT
        },
        textOverlay.map { TextOverlay(sceneOverlayId, it) },
        lowerThirds.map { TeldeDexOverlay(sceneOverlayId, it) },
        symbols.filter { it.urlDetails != null }.map { SymbolOverlay(sceneOverlayId, it) }.filter { !it.asset.remoteUrl.isNullOrBlank() }
    )

    /**
     * Takes the id first; the type rule and the urlDetails filter match the collaborative
     * constructor.
     */
    constructor(
        sceneOverlayId: UUID,
        textOverlay: List<TextOverlayFragment>,
        lowerThirds: List<CollaborativeTeldeDexFragment>,
        symbols: List<CompanySymbolFragment>
    ) : this(
        sceneOverlayId,
        when {
            symbols.isNotEmpty() -> OverlayType.SYMBOL
            lowerThirds.isNotEmpty() -> OverlayType.LOWER_THIRD
            else -> OverlayType.TEXT
        },
        textOverlay.map { TextOverlay(sceneOverlayId, it) },
        lowerThirds.map { TeldeDexOverlay(sceneOverlayId, it) },
        symbols.filter { it.urlDetails != null }.map { SymbolOverlay(sceneOverlayId, it) }
    )

    /**
     * Generates one new id and passes that same id to each child's makeDeepCopy; copy carries
     * overlayType over unchanged.
     */
    fun makeDeepCopy(): SceneOverlay {
        val newId = UUID.randomUUID()
        return copy(
            id = newId,
            textOverlay = textOverlay.map { it.makeDeepCopy(newId) },
            teldeDex = teldeDex.map { it.makeDeepCopy(newId) },
            symbols = symbols.map { it.makeDeepCopy(newId) }
        )
    }

}
