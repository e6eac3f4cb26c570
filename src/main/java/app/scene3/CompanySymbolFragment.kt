/*
 * Holds a symbol's id, timing, position and size, plus optional nested link details.
 */
package app.scene3

data class CompanySymbolFragment(
    val duration: Double,
    val height: Double,
    val id: String,
    val name: String,
    val positionX: Double,
    val positionY: Double,
    val startTime: Double,
    val urlDetails: UrlDetails?,
    val width: Double
) {
    /**
     * Keeps __typename beside the fragment read from the same JSON object.
     */
    data class UrlDetails(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
    )
}
