/*
 * Holds one scene as an immutable record: scalar fields sit directly on SceneFragment, and each
 * related object sits inside a small nested wrapper that pairs a `__typename` string with exactly
 * one fragment object. Nullable fields and nullable lists may be absent, while the ids, name,
 * creation date, order position and boolean flags are always present.
 */
package app.scene3

import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * Being a data class, two instances are equal only when all 29 constructor properties match, so
 * use copy to change one field.
 */
data class SceneFragment(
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
    val bRoleScenes: List<BRoleScene>?,
    val placeholderVideoUrl: PlaceholderVideoUrl?,
    val placeholderVideo: String?
) {
    /**
     * Every nested wrapper has this same two-property shape: a `__typename` string plus one
     * fragment.
     */
    data class BRoleScene(
        val __typename: String,
        val bRoleSceneFragment: BRoleSceneFragment
    )

    /**
     * Gdpr, Take and SelectedTake all wrap CollaborativeSceneTakeFragment, so they differ only by
     * which SceneFragment property holds them.
     */
    data class Gdpr(
        val __typename: String,
        val collaborativeSceneTakeFragment: CollaborativeSceneTakeFragment
    )

    data class TeldeDex(
        val __typename: String,
        val collaborativeTeldeDexFragment: CollaborativeTeldeDexFragment
    )

    data class Lut(
        val __typename: String,
        val collaborativeLutFragment: CollaborativeLutFragment
    )

    data class PlaceholderImageUrl(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
    )

    /**
     * Has the same shape as PlaceholderImageUrl, since both wrap CollaborativeUrlDetailFragment.
     */
    data class PlaceholderVideoUrl(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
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

    /**
     * The property is named collaborativeTextOverlayFragment, but its type is TextOverlayFragment.
     */
    data class TextOverlay(
        val __typename: String,
        val collaborativeTextOverlayFragment: TextOverlayFragment
    )

    data class Transition(
        val __typename: String,
        val collaborativeTransitionFragment: CollaborativeTransitionFragment
    )

    /**
     * Wraps CompanyVirtualBackgroundFragment, one of two company fragments here alongside
     * CompanySymbolFragment in SymbolOverlay.
     */
    data class VirtualBackground(
        val __typename: String,
        val companyVirtualBackgroundFragment: CompanyVirtualBackgroundFragment
    )
}
