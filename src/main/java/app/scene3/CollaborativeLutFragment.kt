package app.scene3

/**
 * Written from its callers (CollaborativeLutFragmentAdapter, LutOverlay) and the selection
 * "fragment CollaborativeLutFragment on CollaborativeLut { lutId name url }": all three fields are
 * required.
 */
data class CollaborativeLutFragment(
  val lutId: String,
  val name: String,
  val url: String,
)
