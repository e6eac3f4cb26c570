/*
 * Navigates with the given directions and logs any exception that navigate throws instead of
 * rethrowing it.
 */
package app.transitions.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import logging.Logger

fun NavController.applyDirection(direction: NavDirections) {
    try {
        navigate(direction)
    } catch (e: Exception) {
        Logger.error(e)
    }
}
