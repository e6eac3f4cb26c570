/*
 * Holds one take of a collaborative scene as parsed from GraphQL: file name, id, creation time,
 * trim values and optional URL details.
 */
package app.scene3

import java.util.Date

data class CollaborativeSceneTakeFragment(
    val contentType: String?,
    val createdAt: Date,
    val fileName: String,
    val id: String,
    val leftVideoTrim: Double,
    val rightVideoTrim: Double,
    val urlDetails: UrlDetails?,
    val deleted: Boolean?
) {
    data class UrlDetails(
        val __typename: String,
        val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment
    )
}
