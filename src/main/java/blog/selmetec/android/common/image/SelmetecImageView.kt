/*
 * Image view that loads pictures through Picasso from files, colours, projects, scenes, videos and
 * URIs, and filters them with a LUT asset once that asset is downloaded. Every load targets this
 * view with a ReloadCallback, so the LUT is re-applied after each successful load. Setting lut or
 * calling showDrawable also re-applies it. The picasso field must be assigned before any load
 * method is called.
 */
package blog.selmetec.android.common.image

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import filters.ImageLoaderRegistry
import logging.Logger
import app.media.MediaUtils2
import app.media.VideoFrames
import app.injection.DrawableResourceIds
import app.injection.StringResourceIds
import transform.Transformations
import app.collections.getExifRotation
import app.collections.toColorUri
import app.collections.toImageUri
import app.collections.toThumbnailUri
import app.collections.toUri
import java.io.File
import java.io.FileNotFoundException

class SelmetecImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleRes: Int = 0
) : SelmetecImageViewBase(context, attrs, defStyleRes) {

	/**
	 * Lateinit: calling any load method before this is assigned throws.
	 */
	lateinit var picasso: Picasso
	var lut: Asset? = null
		set(value) {
			// The new LUT is applied at once to whatever drawable is already shown.
			field = value
			applyLut()
		}

	private inner class ReloadCallback : Callback {
		/**
		 * A failed load skips LUT application; nothing else is done here.
		 */
		override fun onError() {
		}

		override fun onSuccess() {
			// Re-applies the LUT to the newly loaded image.
			applyLut()
		}
	}

	fun loadColor(color: String) {
		picasso.load(color.toColorUri()).into(this, ReloadCallback())
	}

	@Throws(FileNotFoundException::class)
	fun loadImage(file: File?) {

		val context: Context = context

		val resolution: String? = if (file != null) {
			with(MediaUtils2) { file.getFileResolution(context) }
		} else {
			null
		}

		val exifRotation: Int? = if (file != null) {
			file.getExifRotation()
		} else {
			null
		}

		// Swaps the two parts around 'x' for sideways EXIF rotations, e.g. "1920x1080" at 90
		// degrees becomes "1080x1920".
		val widthAndHeight: String? = if (resolution != null && (exifRotation == 90 || exifRotation == 270)) {
			resolution.split("x")[1] + "x" + resolution.split("x")[0]
		} else {
			resolution
		}

		// Orientation of the view itself, from its current width and height.
		val orientation: Orientation = VideoFrames.orientationOf(width.toFloat(), height.toFloat())
		// With no file or no resolution, the image is treated as landscape.
		val fileOrientation: Orientation = widthAndHeight?.let {
			MediaUtils2.parseOrientation(it)
		} ?: Orientation.LANDSCAPE

		// Matching orientations, or a square view, fill the view with centerCrop; otherwise
		// centerInside shows the whole image inside the view's bounds.
		if (fileOrientation == orientation || orientation == Orientation.SQUARE) {

			picasso.load(if (file != null) file.toImageUri() else null)
					.resize(width, height)
					.centerCrop()
					.into(this, ReloadCallback())
		} else {

			picasso.load(if (file != null) file.toImageUri() else null)
					.resize(width, height)
					.centerInside()
					.into(this, ReloadCallback())
		}
	}

	fun loadProject(project: Project) {
		// A project with a remote generated thumbnail prefers its local copy; otherwise the first
		// available resource's thumbnail is used.
		if (!(project.generatedThumbnail?.remoteUrl.isNullOrBlank())) {
			// A missing or zero-length local file counts as unusable, so the remote URL is loaded
			// instead.
			val validLocalUrl: Boolean = project.generatedThumbnail?.localFile?.let {
				it.exists() && it.length() > 0L
			} ?: false

			if (validLocalUrl) {
				picasso.load(project.generatedThumbnail?.localFile)
						.placeholder(DrawableResourceIds.thumbnail_placeholder)
						.error(DrawableResourceIds.thumbnail_placeholder)
						.into(this, ReloadCallback())
			} else {
				picasso.load(project.generatedThumbnail?.remoteUrl)
						.placeholder(DrawableResourceIds.thumbnail_placeholder)
						.error(DrawableResourceIds.thumbnail_placeholder)
						.into(this, ReloadCallback())
			}
		} else {
			picasso.load(project.getFirstAvailableResource()?.thumbnailUri)
					.placeholder(DrawableResourceIds.thumbnail_placeholder)
					.error(DrawableResourceIds.thumbnail_placeholder)
					.into(this, ReloadCallback())
		}
	}

	fun showDrawable(res: Drawable) {
		this.setImageDrawable(res)

		applyLut()
	}

	private fun applyLut() {
		try {
			// Nothing happens unless a LUT is set, its download is COMPLETED and the current
			// drawable is a BitmapDrawable.
			lut?.takeIf { SyncStatusType.COMPLETED == it.downloadStatusType }?.let {
				(drawable as? BitmapDrawable)?.bitmap?.let {

					// Builds a SQUARE-mode filter from the decoded local LUT file and applies it
					// to this view.
					ImageLoaderRegistry.getInstance().forMode(Transformations.Mode.SQUARE)
							.withBitmap(BitmapFactory.decodeFile(lut!!.localFile.absolutePath))
							.build()
							.applyTo(this)
				}
			}
		} catch (t: Throwable) {
			// Any failure, such as an undecodable LUT file, is only logged, so the image stays as
			// loaded.
			Logger.error(t)
		}
	}

	fun loadScene(scene: Scene) {
		if (scene.isBlankWithOverlay()) {
			// Masking drops the alpha byte, e.g. 0xFF336699 gives "#336699".
			val colorInt: String = String.format("#%06X", (0xFFFFFF and ContextCompat.getColor(context, StringResourceIds.blank_scene_color)))

			picasso.load(colorInt.toColorUri())
					.placeholder(DrawableResourceIds.thumbnail_placeholder)
					.error(DrawableResourceIds.thumbnail_placeholder)
					.into(this, ReloadCallback())
		} else {
			picasso.load(scene.thumbnail?.thumbnailUri)
					.placeholder(DrawableResourceIds.thumbnail_placeholder)
					.error(DrawableResourceIds.thumbnail_placeholder)
					.into(this, ReloadCallback())
		}
	}

	fun loadThumbnail(file: File?, position: Long? = null) {
		picasso.load(if (file != null) file.toThumbnailUri(position) else null)
				.into(this, ReloadCallback())
	}

	fun loadUri(uri: Uri?) {
		picasso.load(uri)
				.into(this, ReloadCallback())
	}

	fun loadVideo(video: Video) {
		// Downloaded videos load from the local file; others use the remote thumbnail URL.
		if (video.asset.downloadStatusType == SyncStatusType.COMPLETED) {
			picasso.load(video.asset.localFile.toUri())
					.into(this, ReloadCallback())
		} else {
			picasso.load(video.thumbnailUrl)
					.into(this, ReloadCallback())
		}
	}
}
