/*
 * Holds one scene record as plain immutable values: identifiers, timing and flags sit directly on
 * the class, while each related object is reached through a small nested wrapper that pairs a
 * __typename string with a single fragment. Nothing here computes or validates anything, so
 * callers read fields or build changed instances with copy().
 */
package app.scene3

import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * As a data class, equals, hashCode and copy() use every constructor property, so two instances
 * with the same _id but any other differing field are unequal. The nullable lists keep null
 * distinct from an empty list.
 */
data class BRoleSceneFragment(
    val _id: BsonObjectId,
    val _partition: String,
    val color: String?,
    val createdAt: Date,
    val duration: Double?,
    val dynamicLength: Boolean,
    val gdprs: List<Gdpr>?,
    val havePrefiledContent: Boolean,
    val logoEnabled: Boolean,
    val lowerThirds: List<TeldeDex>?,
    val lut: Lut?,
    val name: String,
    val orderPosition: Long,
    val placeholderImage: String?,
    val placeholderImageUrl: PlaceholderImageUrl?,
    val projectId: BsonObjectId,
    val sceneDescription: String?,
    val selectedTake: SelectedTake?,
    val symbolOverlays: List<SymbolOverlay>?,
    val takes: List<Take>?,
    val textOverlays: List<TextOverlay>?,
    val title: String?,
    val transition: Transition?,
    val virtualBackground: VirtualBackground?,
    val withSound: Boolean,
    val bRoleOffset: Double?,
) {
    /**
     * Gdpr, SelectedTake and Take all wrap the same CollaborativeSceneTakeFragment type and differ
     * only in which parent field holds them.
     */
    data class Gdpr(
        val __typename: String,
        val collaborativeSceneTakeFragment: CollaborativeSceneTakeFragment
    )

    data class TeldeDex(
        val __typename: String,
        val collaborativeTeldeDexFragment: CollaborativeTeldeDexFragment
    )

    data class SelectedTake(
        val __typename: String,
        val collaborativeSceneTakeFragment: CollaborativeSceneTakeFragment
    )

    data class SymbolOverlay(
        val __typename: String,
        val companySymbolFragment: CompanySymbolFragment
    )

    data class Take(
        val __typename: String,
        val collaborativeSceneTakeFragment: CollaborativeSceneTakeFragment
    )

    data class TextOverlay(
        val __typename: String,
        val collaborativeTextOverlayFragment: TextOverlayFragment
    )

    data class Transition(
        val __typename: String,
        val collaborativeTransitionFragment: CollaborativeTransitionFragment
    )

    data class VirtualBackground(
        val __typename: String,
        val companyVirtualBackgroundFragment: CompanyVirtualBackgroundFragment
    )

    data class Lut(
        val __typename: String,
        val collaborativeLutFragment: CollaborativeLutFragment
    )

    data class PlaceholderImageUrl(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
    )
}
