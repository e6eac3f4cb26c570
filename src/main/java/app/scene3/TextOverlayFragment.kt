package app.scene3

/**
 * The scene fragments and TextOverlay name the text overlay fragment TextOverlayFragment; it is
 * CollaborativeTextOverlayFragment (same selection, built by TextOverlayFragmentAdapter).
 */
typealias TextOverlayFragment = CollaborativeTextOverlayFragment
