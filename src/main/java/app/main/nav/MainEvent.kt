package app.main.nav

/**
 * The main screen's events. The Java events pass a null marker to their super constructor.
 */
abstract class MainEvent(@Suppress("UNUSED_PARAMETER") marker: Any? = null)
