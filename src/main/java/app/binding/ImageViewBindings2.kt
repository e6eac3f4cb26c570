/*
 * Data-binding adapters that pass layout attributes to SelmetecImageView loaders: asset
 * thumbnails, a LUT, a hex color, a project, a scene, a video, a URI, a file frame, or a fallback
 * drawable. "thumbnail" and "fallbackDrawable" each have a single-attribute adapter and share a
 * two-attribute one. Data binding chooses the adapter that matches the most attributes, so the
 * combined one applies when a layout sets both.
 */
@file:JvmName("ImageViewBindings2")

package app.binding

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.image.SelmetecImageView
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.video.Video
import java.io.File

@BindingAdapter("thumbnail")
fun SelmetecImageView.setThumbnail(asset: Asset?) {
    // A null asset passes a null URI to loadUri.
    loadUri(asset?.thumbnailUri)
}

@BindingAdapter(
    value = [
        "thumbnail",
        "fallbackDrawable"
    ]
)
fun SelmetecImageView.setThumbnailOrFallback(
    asset: Asset?,
    fallbackDrawable: Drawable
) {
    // The fallback is shown only when there is no asset; when an asset exists, its thumbnail is
    // loaded instead.
    if (asset != null) {
        loadUri(asset.thumbnailUri)
    } else {
        showDrawable(fallbackDrawable)
    }
}

@BindingAdapter(value = ["lut"])
fun SelmetecImageView.setLut(asset: Asset?) {
    // Sets the view's lut property (its setter applies the LUT); a call to setLut here would be
    // this extension calling itself.
    lut = asset
}

@BindingAdapter("backgroundColor")
fun SelmetecImageView.setImageHexColor(hexColor: String) {
    loadColor(hexColor)
}

@BindingAdapter("project")
fun SelmetecImageView.setProject(project: Project) {
    loadProject(project)
}

@BindingAdapter("scene")
fun SelmetecImageView.setScene(scene: Scene) {
    loadScene(scene)
}

@BindingAdapter("fallbackDrawable")
fun SelmetecImageView.setFallbackDrawable(fallbackDrawable: Drawable?) {
    // A null drawable leaves the view unchanged.
    fallbackDrawable ?: return
    showDrawable(fallbackDrawable)
}

@BindingAdapter("imageUri")
fun SelmetecImageView.setImageUri(uri: Uri?) {
    loadUri(uri)
}

@BindingAdapter("video")
fun SelmetecImageView.setVideo(video: Video) {
    loadVideo(video)
}

/**
 * requireAll defaults to true, so this adapter applies only when both the file and the frame time
 * are bound.
 */
@BindingAdapter("imageFile", "frameTimeMs")
fun SelmetecImageView.setImageFile(file: File?, frameTimeMs: Long) {
    loadThumbnail(file, frameTimeMs)
}
