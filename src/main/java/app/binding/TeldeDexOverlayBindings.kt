/*
 * Binds TeldeDexOverlay models to Lottie animation views. Each overlay's Lottie JSON is parsed
 * from its asset's local file, its text layers are overwritten with the overlay's strings in index
 * order, and the edited JSON is loaded into the view. bindLottieOverlay also starts playback,
 * while bindLottieOverlayPreview only loads. syncOverlayViews reconciles a FrameLayout's children
 * with an overlay list and uses the preview path for each overlay.
 */
@file:JvmName("TeldeDexOverlayBindings")

package app.binding

import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.entity.common.Orientation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.injection.ViewIds
import app.media.LottieTextEditor

@BindingAdapter("teldeDexOverlay")
fun LottieAnimationView.bindLottieOverlay(overlay: TeldeDexOverlay?) {
    if (overlay == null) {
        // A null overlay stops the animation and loads an empty JSON object, replacing the
        // previous composition.
        cancelAnimation()
        setAnimationFromJson("{}", null)
        return
    }
    val json = LottieTextEditor.parseJsonFile(overlay.asset.localFile)
    // Text models are paired with overlay texts by position: overlay.text[i] replaces model i, and
    // models past the end of overlay.text keep their own text. For example, with two texts and
    // three layers, the third layer is unchanged. Models whose text is still null are dropped,
    // which is what makes the !! below hold.
    val textModelList = LottieTextEditor.collectTextModels(json)
        .mapIndexed { index, textModel ->
            val text = overlay.text.getOrNull(index) ?: textModel.text
            textModel.copy(text = text)
        }.filter { it.text != null }
    textModelList.forEach { textModel ->
        LottieTextEditor.replaceText(json, textModel.line, textModel.text!!, textModel.type)
    }
    setAnimationFromJson(json.toString(), null)
    playAnimation()
}

@BindingAdapter("lottieJson")
fun LottieAnimationView.setLottieJson(json: String?) {
    // A null JSON keeps the current animation.
    if (json == null) return
    setAnimationFromJson(json, null)
}

fun LottieAnimationView.bindLottieOverlayPreview(overlay: TeldeDexOverlay?) {
    // Unlike bindLottieOverlay, a null overlay leaves the current animation in place, and a loaded
    // animation is not started.
    if (overlay == null) {
        return
    }
    val json = LottieTextEditor.parseJsonFile(overlay.asset.localFile)
    val textModelList = LottieTextEditor.collectTextModels(json)
        .mapIndexed { index, textModel ->
            val text = overlay.text.getOrNull(index) ?: textModel.text
            textModel.copy(text = text)
        }
        .filter { it.text != null }
    textModelList.forEach { textModel ->
        LottieTextEditor.replaceText(json, textModel.line, textModel.text!!, textModel.type)
    }
    setAnimationFromJson(json.toString(), null)
}

/**
 * Keeps exactly one SelmetecLottieAnimationView child per overlay, matched by id through the
 * ViewIds.teldeDexOverlay tag. Until an orientation is bound, only clickability changes.
 */
@BindingAdapter("overlays", "activeSceneOrientation", "looping")
fun FrameLayout.syncOverlayViews(overlays: List<TeldeDexOverlay>?, orientation: Orientation?, looping: Boolean) {
    // Clickability is cleared before the orientation check, so it applies even when nothing else
    // is synced.
    isClickable = false
    val safeOverlays = overlays ?: emptyList()
    // The orientation only gates the sync; its value is not otherwise used in this function.
    orientation ?: return
    // Drop child views whose tagged overlay is no longer present
    children.toList().forEach { child ->
        if (!safeOverlays.any { (child.getTag(ViewIds.teldeDexOverlay) as TeldeDexOverlay).id == it.id }) {
            removeView(child)
        }
    }
    // Reuse the view already tagged with the overlay, or create a new one
    safeOverlays.forEach { overlay ->
        val view = (children.firstOrNull { (it.getTag(ViewIds.teldeDexOverlay) as TeldeDexOverlay).id == overlay.id } as? SelmetecLottieAnimationView) ?: SelmetecLottieAnimationView(context)
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        view.setTag(ViewIds.teldeDexOverlay, overlay)
        // When looping, the animation restarts endlessly. Otherwise a repeat count of 0 plays it
        // once, and the repeat mode does not matter.
        if (looping) {
            view.setRepeatMode(LottieDrawable.RESTART)
            view.setRepeatCount(LottieDrawable.INFINITE)
        } else {
            view.setRepeatCount(0)
        }
        // Loads the edited JSON without starting playback.
        view.bindLottieOverlayPreview(overlay)
        view.isClickable = false
        // A null parent marks a new view, which is appended on top. Reused views keep their
        // stacking order and are only redrawn.
        if (view.parent == null) {
            addView(view)
        } else {
            view.invalidate()
            invalidate()
        }
    }
}
