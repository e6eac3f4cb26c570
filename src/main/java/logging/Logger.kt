/*
 * Sends messages and errors to Android's log, all under one tag, and only the level sets entries
 * apart. Several methods write the same entry: log(message), info and notice write at info level,
 * and log(throwable), logError, logException, exception and error(throwable) write one error entry
 * with the stack trace.
 */
package logging

import android.util.Log

/**
 * The app's log: messages and errors go to Android's log under one tag.
 */
object Logger {
    private const val TAG = "Selmetec"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    // The render pipeline's formatted, debug and error messages
    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun debug(format: String, vararg args: Any?) {
        // With no arguments the text is logged as given, so a lone % in it cannot make
        // String.format throw.
        Log.d(TAG, if (args.isEmpty()) format else String.format(format, *args))
    }

    @JvmStatic
    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun notice(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    // Download errors logged with their own message
    @JvmStatic
    fun logError(throwable: Throwable, message: String) {
        // The given text replaces the throwable's message, and the stack trace is still attached.
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun exception(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun error(format: String, vararg args: Any?) {
        Log.e(TAG, String.format(format, *args))
    }
}
