/*
 * Holds one company virtual background as read by CompanyVirtualBackgroundAdapter, with an
 * optional nested URL detail.
 */
package app.scene3

public data class CompanyVirtualBackgroundFragment(
  public val id: String,
  public val mediaType: String,
  public val name: String,
  public val urlDetails: UrlDetails?,
  public val virtualBackgroundId: String,
) {
  /**
   * Pairs the JSON __typename with the embedded collaborative URL fragment.
   */
  public data class UrlDetails(
    public val __typename: String,
    public val collaborativeUrlDetailFragment: CollaborativeUrlDetailFragment,
  )
}
