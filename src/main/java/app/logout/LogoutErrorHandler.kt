package app.logout

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * Errors on Logout
 */
internal val LogoutErrorHandler = Consumer<Throwable> { Logger.error(it) }
