/*
 * Runs a callback when the keyboard's editor action matches a given action id.
 */
package app.graphics

import android.widget.EditText

fun EditText.setOnEnterAction(enterActionId: Int, function: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        var result = false
        if (actionId == enterActionId) {
            function.invoke()
            result = true
        }
        // True consumes matching actions.
        result
    }
}
