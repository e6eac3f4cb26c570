package utils

import android.util.Patterns

/** Whether a text is an e-mail address, as Android's own pattern reads one. */
object EmailUtils {
    fun isEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
