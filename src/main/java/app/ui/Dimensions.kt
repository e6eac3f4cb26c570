package app.ui

/** Sizes the overlays are laid out with. */
object Dimensions {
    /** Distance of a corner overlay from the frame's edges, in pixels at the 1080 reference height over 3. */
    const val OVERLAY_MARGIN = 10f
}
