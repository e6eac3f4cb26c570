/*
 * Converts a ConsentRequested event's local file into a content URI, using the package name as the
 * authority, and opens it.
 */
package app.project.actions

import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.functions.Consumer

class FileUriOpener(
	private val editor: ProjectEditorViewModel
) : Consumer<Any> {

	override fun accept(event: Any) {
		// Any other event type throws ClassCastException.
		val request = event as ConsentRequested
		editor.navigator.openUri(
			FileProvider.getUriForFile(
				editor.context,
				editor.context.packageName,
				request.consent.content.localFile
			)
		)
	}
}
