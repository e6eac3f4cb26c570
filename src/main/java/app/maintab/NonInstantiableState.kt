package app.maintab

/**
 * The main tab's changes. The Java changes pass a null marker to their super constructor.
 */
@Suppress("unused")
abstract class NonInstantiableState(marker: Any? = null)
