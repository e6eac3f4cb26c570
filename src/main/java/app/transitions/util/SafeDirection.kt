package app.transitions.util

import app.nav.NavController
import app.nav.NavDirection
import logging.Logger

/**
 * Any Exception from navigate is logged and dropped, so callers get no failure signal.
 */
fun NavController.applyDirection(direction: NavDirection) {
    try {
        navigate(direction)
    } catch (e: Exception) {
        Logger.error(e)
    }
}
