/*
 * Base type of the changes that the transition selection reducer dispatches on.
 */
package app.transition.select

abstract class PresenterChange(marker: Any? = null)
