package app.scene3

/**
 * VirtualBackgroundOverlay names the virtual background fragment CompanyVirtualBackground2; it is
 * CompanyVirtualBackgroundFragment (same selection and fields).
 */
typealias CompanyVirtualBackground2 = CompanyVirtualBackgroundFragment
