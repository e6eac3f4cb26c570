package app.graphics

import android.app.Activity
import android.view.WindowManager

/**
 * Window helpers of the bottom sheets: the activity window's height, and its soft-input mode set
 * so that a sheet with a text field is resized above the keyboard.
 */
object WindowUtils {
    fun readWindowHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    fun applyWindowFlags(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Focuses the field and opens the soft keyboard for it. */
    fun showKeyboard(view: android.view.View) {
        view.requestFocus()
        view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.showSoftInput(view, 0)
    }
}
