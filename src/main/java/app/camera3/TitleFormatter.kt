/*
 * Turns a project name into a ConsentTextState holding a localized title, inserting the name into
 * a format string only when it has non-whitespace text.
 */
package app.camera3

import resources.CameraStrings

class TitleFormatter(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, Any> { override fun apply(value: Any): Any {
    // Non-String input throws ClassCastException.
    val projectName = value as String
        // A blank project name falls back to the title without it
        val suffix = if (projectName.isNotBlank()) {
            viewModel.context.getString(CameraStrings.titleWithProjectFormat)
                .let { format -> String.format(format, projectName) }
        } else {
            viewModel.context.getString(CameraStrings.titleWithoutProject)
        }
        return ConsentTextState(suffix)
}
}
