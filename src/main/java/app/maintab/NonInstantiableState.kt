package app.maintab

/**
 * A sealed class is implicitly abstract and cannot be constructed directly.
 */
@Suppress("unused")
sealed class NonInstantiableState
