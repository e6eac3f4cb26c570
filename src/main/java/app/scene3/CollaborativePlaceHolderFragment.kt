/*
 * A data holder for a named, typed placeholder with optional URL details.
 */
package app.scene3

data class CollaborativePlaceHolderFragment(
    val name: String,
    val type: String,
    val urlDetails: UrlDetails?,
) {
    data class UrlDetails(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment,
    )
}
