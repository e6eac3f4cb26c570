/*
 * Wraps the transition model the user picked, as a reducer change.
 */
package app.transition.select

import app.events.TransitionModel

class TransitionChange(val transitionModel: TransitionModel) : PresenterChange()
