/*
 * Binds scene overlay models onto views inside an ImageOverlayDragAndScaleFrame and toggles their
 * visibility during playback. bindOverlays runs the text pass and then the symbol pass. Each pass
 * drops child views whose tagged model id is gone, reuses or creates one view per model, lays it
 * out, and stores the model as a view tag. syncOverlayVisibility later reads those same tags to
 * show or hide each child for the current time, and drives Lottie playback for the third
 * container. Selection of the chosen overlay is posted to run after layout, and it only takes
 * effect once the view has a nonzero position and measured size.
 */
@file:JvmName("OverlayViewBinder")

package app.binding

import android.graphics.drawable.PictureDrawable
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import app.graphics.WindowUtils
import com.bumptech.glide.request.RequestOptions
import app.injection.ColorResourceIds
import app.injection.DimenResourceIds
import app.injection.FontResourceIds
import app.injection.StringResourceIds
import app.injection.ViewIds
import logging.Logger
import app.svg.SvgRequestListener
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.entity.common.Orientation
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Called repeatedly with the playback position, and any null container is treated as empty.
 * Children without the expected tag are skipped and keep their visibility.
 */
fun syncOverlayVisibility(
    textOverlayContainer: ImageOverlayDragAndScaleFrame?,
    symbolOverlayContainer: ImageOverlayDragAndScaleFrame?,
    teldeDexOverlayContainer: FrameLayout?,
    currentTime: Long,
    isPlaying: Boolean,
) {
    val textOverlayViews = textOverlayContainer?.children ?: emptySequence()
    // A text overlay with startTime and duration both 0 is always shown. Otherwise the window is
    // inclusive at both ends: for example, startTime 1000 and duration 500 show it for currentTime
    // 1000 through 1500 and hide it at 1501.
    for (text in textOverlayViews) {
        (text.getTag(ViewIds.tag_text_overlay) as? TextOverlay)?.let { textOverlay: TextOverlay ->
            val showTextOverlay =
                (textOverlay.startTime == 0L && textOverlay.duration == 0L) || (currentTime >= textOverlay.startTime && currentTime <= textOverlay.startTime + textOverlay.duration)
            if (showTextOverlay) {
                text.visibility = View.VISIBLE
            } else {
                text.visibility = View.GONE
            }
        }
    }

    val symbolOverlayViews = symbolOverlayContainer?.children ?: emptySequence()
    // Same rule as for text overlays, but the model times are Double, so currentTime is converted
    // before comparing.
    for (image in symbolOverlayViews) {
        (image.getTag(ViewIds.tag_symbol_overlay) as? SymbolOverlay)?.let { symbolOverlay: SymbolOverlay ->
            val showSymbolOverlay =
                (symbolOverlay.startTime == 0.0 && symbolOverlay.duration == 0.0) || (currentTime.toDouble() >= symbolOverlay.startTime && currentTime.toDouble() <= symbolOverlay.startTime + symbolOverlay.duration)
            if (showSymbolOverlay) {
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
        }
    }

    val teldeDexOverlayViews = teldeDexOverlayContainer?.children ?: emptySequence()
    for (animation in teldeDexOverlayViews) {
        // The cast is unchecked, so every child of this container must be a LottieAnimationView or
        // this line throws.
        val animationView = (animation as LottieAnimationView)
        (animation.getTag(ViewIds.tag_lower_third_overlay) as? TeldeDexOverlay)?.let { teldeDexOverlay: TeldeDexOverlay ->
            val startTime = teldeDexOverlay.startTime
            // The animation's own duration, multiplied by 1000, sets the end. For example,
            // startTime 2_000_000 and a duration of 3000 give endTime 5_000_000.
            val endTime = startTime + animationView.duration * 1_000
            val showTeldeDexOverlay =
                currentTime >= startTime && currentTime <= endTime
            if (showTeldeDexOverlay) {
                // Playback starts only when it is not already running, so repeated calls inside
                // the window do not restart it.
                if (isPlaying && !animationView.isAnimating) {
                    animationView.visibility = View.VISIBLE
                    animationView.playAnimation()
                } else if (!isPlaying) {
                    // While paused, the animation halts in place and its visibility is left as it
                    // was.
                    animationView.pauseAnimation()
                } else if (animationView.progress >= 1F) {
                    // Reached only while playing and already animating. Once progress reaches the
                    // end, the view hides even though the time window is still open.
                    animationView.visibility = View.GONE
                }
            } else {
                // Resetting progress outside the window makes the next entry into the window play
                // from the start.
                animationView.progress = 0F
                animationView.visibility = View.GONE
            }
        }
    }
}

/**
 * Text overlays are bound before symbol overlays, both against the same frame and orientation.
 */
fun bindOverlays(
    scene_view: ImageOverlayDragAndScaleFrame,
    overlays: List<TextOverlay>?,
    selectedOverlay: TextOverlay?,
    orientation: Orientation?,
    requestEditTextFocus: Boolean,
    textColorPicker: AppCompatImageView?,
    backgroundColorPicker: AppCompatImageView?,
    symbolOverlays: List<SymbolOverlay>?,
    selectedSymbol: SymbolOverlay?,
) {
    bindTextOverlays(
        scene_view = scene_view,
        overlays = overlays,
        selectedOverlay = selectedOverlay,
        orientation = orientation,
        requestEditTextFocus = requestEditTextFocus,
        textColorPicker = textColorPicker,
        backgroundColorPicker = backgroundColorPicker,
    )

    bindSymbolOverlays(
        scene_view = scene_view,
        symbolOverlays = symbolOverlays,
        selectedSymbol = selectedSymbol,
        orientation = orientation,
    )
}

fun bindSymbolOverlays(
    scene_view: ImageOverlayDragAndScaleFrame,
    symbolOverlays: List<SymbolOverlay>?,
    selectedSymbol: SymbolOverlay?,
    orientation: Orientation?,
) {
    // The frame gets LANDSCAPE when orientation is null, and the return below then skips all
    // binding, so existing symbol views stay untouched.
    scene_view.orientation = (orientation ?: Orientation.LANDSCAPE) // default orientation
    val overlays = symbolOverlays ?: emptyList()
    if (orientation == null) return
    // One Glide builder, decoding to PictureDrawable with SvgRequestListener, is shared by every
    // SVG load in this call.
    val requestBuilder = Glide.with(scene_view.context)
        .`as`(PictureDrawable::class.java)
        .listener(SvgRequestListener())

    // remove views whose symbol overlay is no longer in the list
    scene_view.children
        .filter { it is ImageView }
        .toList()
        .forEach { imageView ->
            if (overlays.none { (imageView.getTag(ViewIds.tag_symbol_overlay) as SymbolOverlay).id == it.id }) {
                // Children are copied with toList before removal so the sequence is not changed
                // while being walked. Every ImageView child must carry a SymbolOverlay tag or the
                // cast above throws.
                scene_view.removeView(imageView)
            }
        }

    // Views are matched to models by id, not by index, so reordering the list reuses existing
    // views.
    overlays.forEachIndexed { _, symbolOverlay ->
        val prevImageView =
            scene_view.children.filter { it is ImageView }
                .firstOrNull { (it.getTag(ViewIds.tag_symbol_overlay) as SymbolOverlay).id == symbolOverlay.id } as? ImageView
        val imageView = (prevImageView ?: ImageView(scene_view.context)).also {
            // Layout size comes from the model rounded to whole pixels; for example, width 200.4
            // and height 120.6 give 200 by 121.
            it.layoutParams = FrameLayout.LayoutParams(
                symbolOverlay.width.roundToInt(),
                symbolOverlay.height.roundToInt()
            )
            // The model's position and size are also handed to the frame through its FullHd
            // setters.
            scene_view.setFullHdX(it, symbolOverlay.positionX.roundToInt())
            scene_view.setFullHdY(it, symbolOverlay.positionY.roundToInt())
            scene_view.setFullHdWidth(it, symbolOverlay.width.roundToInt())
            scene_view.setFullHdHeight(it, symbolOverlay.height.roundToInt())
            // The smaller side, 121 in the example above, becomes the square override that Glide
            // decodes the SVG to.
            val minSize = min(it.layoutParams.width, it.layoutParams.height)
            // SVG assets are loaded through Glide, all others through Picasso
            if (symbolOverlay.isSvg) {
                requestBuilder
                    .load(symbolOverlay.asset.localFile)
                    .apply(RequestOptions().override(minSize, minSize))
                    .centerInside()
                    .into(it)
            } else {
                Picasso.with(scene_view.context)
                    .load(symbolOverlay.asset.localFile)
                    .fit()
                    .centerInside()
                    .into(it)
            }
            // The tag is written last so the model it holds matches what was just applied. The
            // removal pass and syncOverlayVisibility both read it.
            it.setTag(ViewIds.tag_symbol_overlay, symbolOverlay)
        }
        // Only new views are added. Reused views are already children and are just invalidated to
        // redraw.
        if (prevImageView == null) {
            scene_view.addView(imageView)
        } else {
            imageView.invalidate()
            scene_view.invalidate()
        }
        // Selection is applied only when the frame has none, and it is posted so it runs after the
        // view has been laid out.
        if (selectedSymbol?.id == symbolOverlay.id && scene_view.selectedView == null) {
            scene_view.post {
                selectImageIfCentered(imageView, scene_view)
            }
        }
    }
}

private fun selectImageIfCentered(imageView: ImageView, scene_view: ImageOverlayDragAndScaleFrame) {
    // A view still at an x or y of 0, or with no measured size, counts as not yet placed and is
    // not selected. This also skips a view placed exactly at the origin.
    if (imageView.x == 0F || imageView.y == 0F || imageView.measuredWidth == 0 || imageView.measuredHeight == 0) return
    scene_view.selectedView = imageView
}

fun bindTextOverlays(
    scene_view: ImageOverlayDragAndScaleFrame,
    overlays: List<TextOverlay>?,
    selectedOverlay: TextOverlay?,
    orientation: Orientation?,
    requestEditTextFocus: Boolean = false,
    textColorPicker: AppCompatImageView? = null,
    backgroundColorPicker: AppCompatImageView? = null,
) {
    // Unlike the symbol pass, a null orientation returns before the frame's orientation is
    // touched.
    val _orientation = orientation ?: return
    val _overlays = overlays ?: emptyList()
    scene_view.orientation = _orientation
    // remove views whose text overlay is no longer in the list
    scene_view.children
        .filter { it is EditText }
        .toList()
        .forEach { editText ->
            if (_overlays.none { (editText.getTag(ViewIds.tag_text_overlay) as TextOverlay).id == it.id }) {
                // As in the symbol pass, every EditText child must carry a TextOverlay tag or the
                // cast above throws.
                scene_view.removeView(editText)
            }
        }
    _overlays.forEachIndexed { _, textOverlay ->
        // get current counterpart overlay, this might be null
        val prevViewAtIndex = scene_view.children.filter { it is EditText }
            .firstOrNull { (it.getTag(ViewIds.tag_text_overlay) as TextOverlay).id == textOverlay.id } as? EditText
        val selectedOverlayId = selectedOverlay?.id
        // get current overlay view or create a new default EditText
        val currentViewAtIndex = (prevViewAtIndex ?: EditText(scene_view.context)).also { editText ->
            editText.setLineSpacing(0F, 1F)
            editText.includeFontPadding = false
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            editText.isEnabled = scene_view.isEnabled
            // Focus is requested only for the selected overlay, and only when the caller asks for
            // it.
            if (selectedOverlay?.id == textOverlay.id && requestEditTextFocus) editText.requestFocus()
            editText.setOnClickListener {
                onEditTextClicked(editText, it)
            }
            // The model's text box and position are passed to the frame's FullHd setters, with
            // padding taken from dimension resources.
            scene_view.setFullHdSize(editText, textOverlay.textWidth, textOverlay.textHeight)
            scene_view.setFullHdX(editText, textOverlay.positionX)
            scene_view.setFullHdY(editText, textOverlay.positionY)
            scene_view.setFullHdWidth(editText, textOverlay.textWidth)
            scene_view.setFullHdHeight(editText, textOverlay.textHeight)
            scene_view.setFullHdPadding(
                editText,
                scene_view.context.resources.getDimensionPixelSize(DimenResourceIds.text_overlay_padding_horizontal),
                scene_view.context.resources.getDimensionPixelSize(DimenResourceIds.text_overlay_padding_vertical)
            )
            // The size is set in raw pixels as textSize times 4 times the frame's
            // SCREEN_WIDTH_FACTOR; for example, textSize 10 with a factor of 0.5 gives 20 px.
            editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textOverlay.textSize.toFloat() * 4 * scene_view.SCREEN_WIDTH_FACTOR
            )
            // Any error while setting the text or selection is logged, and the remaining styling
            // below still runs.
            try {
                // Fills an empty field from the model, such as a newly created view that has no
                // text yet.
                if (editText.text.isNullOrBlank() && !textOverlay.text.isNullOrBlank()) {
                    editText.setText(textOverlay.text)
                }
                // A focused field is left alone so the model does not overwrite text being typed.
                // Otherwise the text is replaced and the old selection is restored. start is
                // floored at 0 because selectionStart can be -1, and start and end are capped at the
                // new text length.
                if (!editText.hasFocus()) {
                    val start = min(max(editText.selectionStart, 0), textOverlay.text?.length ?: 0)
                    val end = min(editText.selectionEnd, textOverlay.text?.length ?: 0)
                    editText.setText(textOverlay.text)
                    editText.setSelection(start, end)
                }
            } catch (e: Throwable) {
                Logger.error(e)
            }
            editText.setHintTextColor(scene_view.context.getColor(ColorResourceIds.text_overlay_hint))
            editText.setHint(StringResourceIds.text_overlay_hint)
            // Falls back to the medium font resource when the model has no font.
            val typeface = textOverlay.font?.getTypeface()
                ?: ResourcesCompat.getFont(scene_view.context, FontResourceIds.medium)
            editText.typeface = typeface
            // Horizontal and vertical gravity flags are combined with a bitwise or.
            editText.gravity = textOverlay.horizontalGravity or textOverlay.verticalGravity
            editText.setBackgroundColor(textOverlay.backgroundColor)
            editText.setTextColor(textOverlay.textColor)
            // Stored last so that syncOverlayVisibility and the next removal pass see the model
            // just applied.
            editText.setTag(ViewIds.tag_text_overlay, textOverlay)
        }
        if (prevViewAtIndex == null) {
            scene_view.addView(currentViewAtIndex)
            currentViewAtIndex.invalidate()
        } else {
            currentViewAtIndex.invalidate()
            scene_view.invalidate()
        }
        // The colour pickers are tinted with the selected overlay's colours through post, so the
        // change runs on their next pass.
        if (textOverlay.id == selectedOverlay?.id) {
            if (textColorPicker != null) textColorPicker.post {
                textColorPicker.setBackgroundColor(textOverlay.textColor)
            }
            if (backgroundColorPicker != null) backgroundColorPicker.post {
                backgroundColorPicker.setBackgroundColor(textOverlay.backgroundColor)
            }
        }
        // selectedOverlayId was captured before the view was configured. Selection follows the
        // same posted, only-when-none rule as for symbols.
        if (textOverlay.id == selectedOverlayId && scene_view.selectedView == null) {
            scene_view.post {
                selectTextIfCentered(currentViewAtIndex, scene_view)
            }
        }
    }
}

private fun onEditTextClicked(editText: EditText, it: View?) {
    // Passes the bound field, not the clicked view, to WindowUtils.showKeyboard.
    WindowUtils.showKeyboard(editText)
}

private fun selectTextIfCentered(editText: EditText, scene_view: ImageOverlayDragAndScaleFrame) {
    // Uses the same placement check as selectImageIfCentered before selecting the field.
    if (editText.x == 0F || editText.y == 0F || editText.measuredWidth == 0 || editText.measuredHeight == 0) return
    scene_view.selectedView = editText
}
