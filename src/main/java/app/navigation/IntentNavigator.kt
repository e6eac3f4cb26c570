/*
 * Implements ProjectActions either by navigating through the fragment's NavController or by
 * starting system intents from the fragment or the context. Pick actions start activities for
 * result, with a request code read from an integer resource, so the fragment gets the result back.
 * openUri shows a toast instead of launching when no activity can view video.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.injection.AppResources

class IntentNavigator(private val fragment: Fragment, private val context: Context) :
		ProjectActions {
	override fun getState(): NavController = fragment.findNavController()

	// Navigation controller of the fragment two levels up in the hierarchy.
	override fun getEvents(): NavController {
			// Throws IllegalStateException when either ancestor fragment is absent.
			return fragment.parentFragment?.parentFragment?.findNavController()
					?: throw IllegalStateException("Parent fragment is null")
		}

	override fun openUri(uri: Uri) {
		val viewIntent = Intent(Intent.ACTION_VIEW, uri)
		// setDataAndType sets the same URI again, together with the video MIME type used to find a
		// player.
		viewIntent.setDataAndType(uri, "video/*")
		viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		val packageManager = context.packageManager
		// An empty list means no activity matches, so the toast is shown and nothing is started.
		val activities = packageManager.queryIntentActivities(viewIntent, 0)
		if (activities.isEmpty()) {
			Toast.makeText(context,
					AppResources.noVideoPlayerMessage, Toast.LENGTH_SHORT)
					.show()
			// Show error message, app to view video file could not be found.
			return
		}
		context.startActivity(viewIntent)
	}

	override fun selectItem(resId: Int) {
		val intent = Intent(Intent.ACTION_PICK)
		intent.type = "video/*"
		fragment.startActivityForResult(intent, context.resources.getInteger(resId))
	}

	override fun setProgress(resId: Int) {
		val intent = Intent(Intent.ACTION_PICK)
		intent.type = "image/*"
		fragment.startActivityForResult(intent, context.resources.getInteger(resId))
	}

	override fun hideStep(resId: Int) {
		val intent = Intent(Intent.ACTION_PICK)
		intent.type = "*/*"
		// EXTRA_MIME_TYPES narrows the generic type to video or image.
		intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*", "image/*"))
		fragment.startActivityForResult(intent, context.resources.getInteger(resId))
	}

	override fun showMessage(actionSettings: String) {
		val intent = Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
		context.startActivity(intent)
	}

	override fun showStep(destinationId: Int) {
		// The pop is inclusive, so the destination itself is removed as well.
		fragment.findNavController().popBackStack(destinationId, true)
	}

	override fun setTitle(url: String) {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(url)
		context.startActivity(intent)
	}

	override fun onStop() {
		fragment.findNavController().navigateUp()
	}

	override fun onStart() {
		val intent = Intent(Intent.ACTION_MAIN)
		intent.addCategory(Intent.CATEGORY_APP_EMAIL)
		// NEW_TASK starts the mail app in its own task, and the chooser lets the user choose which
		// app.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		fragment.startActivity(Intent.createChooser(intent, "Email"))

	}
}
