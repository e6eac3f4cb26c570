/*
 * Lays out an audio timeline: a timestamp ruler, a thumbnail strip and audio waveform views, with
 * waveforms placed by time offset. The constructor reads text size and colour from styled
 * attributes into one bold, centred Paint. onViewAdded copies that Paint, the pixels-per-second
 * scale and the indicator geometry into each child type it knows. Setting project passes it to
 * existing thumbnail and timestamp children and requests a new layout. onLayout first flags
 * invalid waveforms and then places each child, while onMeasure sums the widths of the children
 * that are not overlays.
 */
package blog.selmetec.android.ui.common.timeline.audiorecording

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import blog.selmetec.android.ui.common.timeline.common.HalfParentWidthSpaceView
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.subjects.PublishSubject
import app.injection.StyleableAttrs
import app.graphics.dpToPx
import app.graphics.spToPx
import app.graphics.getTextHeight
import app.timeline.model.AudioOverlayModel
import app.timeline.model.AudioWaveformView

class AudioViewGroup : ViewGroup {

    private var secondsTextSize: Float = 0f
    /**
     * Pixels per second of timeline; an overlay startAt of 2,000,000 becomes an offset of 2 × 70dp
     * in onLayout.
     */
    val oneSecondSize: Float = dpToPx(70f, context)
    private var secondsTextColor: Int = 0
    private var secondsIndicatorTop: Float = 0f
    /**
     * Read only in onViewAdded, so a child keeps the value it had when it was added.
     */
    private var secondsIndicatorWidth: Float = dpToPx(2f, context)
    /**
     * Built while secondsTextSize is still 0f; the constructor sets the real size later through
     * setSecondsTextSize.
     */
    var secondsTextPaint: Paint = Paint().apply {
        textSize = secondsTextSize
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    var project: Project? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
            children.forEach {
                when (it) {
                    is ThumbnailsView -> {
                        it.project = value
                    }
                    is TimestampView -> {
                        it.setProject(value)
                    }
                }
            }
        }
    var audioOverlayDeleteSubject: PublishSubject<AudioOverlayModel> = PublishSubject.create()
    var rebuildAudioSource: () -> Unit = {}
    /**
     * Created on first access.
     */
    val viewDraggedSubject: PublishSubject<AudioOverlayModel> by lazy {
        PublishSubject.create<AudioOverlayModel>()
    }


    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributeSet, defStyleAttr) {

        // Nullable so that finally recycles only an array that was actually obtained.
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                attributeSet,
                StyleableAttrs.audioViewGroup,
                defStyleAttr,
                0
            )

            // Falls back to 10sp when the attribute is absent; an exception here is swallowed,
            // leaving size and colour at 0.
            setSecondsTextSize(
                typedArray.getDimension(
                    StyleableAttrs.secondsTextSize,
                    10f.spToPx(context)
                )
            )
            setSecondsTextColor(typedArray.getColor(StyleableAttrs.secondsTextColor, Color.GRAY))
        } catch (ignore: Exception) {
            //no-op
        } finally {
            typedArray?.recycle()
        }

    }

    private fun setSecondsIndicatorTop(value: Float) {
        // Adds the text height of the current Paint, so the Paint's textSize must already be
        // updated, as setSecondsTextSize does before calling this.
        secondsIndicatorTop = value + secondsTextPaint.getTextHeight()
    }

    private fun setSecondsIndicatorWidth(value: Float) {
        secondsIndicatorWidth = value

        invalidate()
    }

    private fun setSecondsTextColor(value: Int) {
        secondsTextColor = value

        secondsTextPaint.color = value

        invalidate()
    }

    private fun setSecondsTextSize(value: Float) {
        secondsTextSize = value
        secondsTextPaint.textSize = value
        // Recomputes the indicator top as 20 plus the new text height.
        setSecondsIndicatorTop(20f)

        invalidate()
    }

    fun getSecondsIndicatorTop() = secondsIndicatorTop

    /**
     * Returns early without a project, so existing isInvalid flags stay as they are; a waveform
     * with no overlay is always valid.
     */
    fun updateInvalidOverlays() {

        project ?: return
        val wfs: List<AudioWaveformView> = children.toList().filterIsInstance(AudioWaveformView::class.java)

        // loop through each waveform view, and check if they are invalid
        wfs.forEach {
            val o = it.audioOverlay?.overlay
            it.isInvalid = if (null == o) false
            else {
                // Rebuilt for each waveform and includes that waveform's own overlay.
                val overlays = wfs.mapNotNull { it.audioOverlay?.overlay }
                o.isDisabled(overlays)
            }
        }

    }


    /**
     * If no TimestampView child exists, thumbnails and waveforms are not laid out in this pass and
     * keep their old bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // let us ensure that we set the isInvalid values to the AudioWaveformView
        updateInvalidOverlays()

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The first child goes at the origin, whatever its type.
            if (0 == i) {
                child.layout(
                    0,
                    0,
                    child.measuredWidth + 0,
                    child.measuredHeight + 0
                )
            } else {
                // thumbnails and waveforms are placed relative to the timestamp view,
                // any other child is placed right of its predecessor
                val prevChild = getChildAt(i - 1)
                if (child is ThumbnailsView) {
                    // Searches all children, so a timestamp placed after this child still has its
                    // bounds from the previous pass.
                    children.firstOrNull {
                        it is TimestampView
                    }?.let { timestamp ->
                        val top = timestamp.top + 20 + secondsIndicatorTop.toInt()
                        child.layout(
                            timestamp.left,
                            top,
                            timestamp.left + child.measuredWidth,
                            top + child.measuredHeight
                        )
                    }
                } else if (child is AudioWaveformView) {
                    children.firstOrNull {
                        it is TimestampView
                    }?.let { timestamp ->
                        val offset = child.audioOverlay?.overlay?.let {
                            (it.startAt / 1000000f * oneSecondSize).toInt()
                        } ?: 0
                        // Shifted right by the width of "00:" in the seconds paint, so a startAt
                        // of 0 begins after that label.
                        val left = (offset + timestamp.left + secondsTextPaint.measureText("00:"))
                            .toInt()
                        // The top is the absolute indicator top, not relative to timestamp.top;
                        // the bottom follows the timestamp.
                        child.layout(
                            left,
                            secondsIndicatorTop.toInt(),
                            left + child.measuredWidth,
                            timestamp.bottom
                        )

                        (child).apply {
                            // invalid waveforms stay behind the valid ones
                            z = if (isInvalid) {
                                // Elevation order within this group: 0 draws below the valid
                                // waveforms at 10.
                                0f
                            } else {
                                10f
                            }
                        }
                    }
                } else {
                    // Chained after the previous child even if that child is GONE, a thumbnail or
                    // a waveform.
                    child.layout(
                        prevChild.right,
                        0,
                        prevChild.right + child.measuredWidth,
                        child.measuredHeight
                    )
                }
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Every child gets this group's own specs unchanged.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var height = 0
        var width = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (View.GONE == child.visibility) continue
            // thumbnails and waveforms are laid over other children and add no width
            if (child is ThumbnailsView) {
                // skip
            } else if (child is AudioWaveformView) {
                // skip
            } else {
                // Only the chained children add width, matching the horizontal placement in
                // onLayout.
                width = (width + child.measuredWidth)
            }
            // Overlays still count toward height.
            height = height.coerceAtLeast(child.measuredHeight)
        }
        height = height.coerceAtLeast(suggestedMinimumHeight)
        // Capped by the parent's currently measured height, so the group never reports more than
        // that value before spec resolution.
        height = height.coerceAtMost(parent.let { parent as View }.measuredHeight)
        width = width.coerceAtLeast(suggestedMinimumWidth)
        // With flags 0, no child state is merged into the result.
        setMeasuredDimension(
            View.resolveSizeAndState(width, widthMeasureSpec, 0),
            View.resolveSizeAndState(height, heightMeasureSpec, 0)
        )

    }

    /**
     * Values are copied once, when the child is added; changes made afterwards reach only the
     * project of timestamp and thumbnail views.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        if (child is TimestampView) {
            child.apply {
                oneSecondSize = this@AudioViewGroup.oneSecondSize
                secondsTextPaint = this@AudioViewGroup.secondsTextPaint
                project = this@AudioViewGroup.project
                indicatorWidth = secondsIndicatorWidth
                secondsIndicatorTop = this@AudioViewGroup.secondsIndicatorTop
            }
        } else if (child is ThumbnailsView) {
            child.apply {
                secondsTextPaint = this@AudioViewGroup.secondsTextPaint
                oneSecondSize = this@AudioViewGroup.oneSecondSize
                indicatorWidth = secondsIndicatorWidth
                project = this@AudioViewGroup.project
            }
        } else if (child is HalfParentWidthSpaceView) {
            child.apply {
                secondsTextPaint = this@AudioViewGroup.secondsTextPaint
            }
        } else if (child is AudioWaveformView) {
            child.apply {
                // The thumbnail bottom sits two thirds of a second's width below the indicator,
                // for example 70dp / 1.5 ≈ 46.7dp.
                thumbnailBottom = this@AudioViewGroup.secondsIndicatorTop + this@AudioViewGroup.oneSecondSize / 1.5f
                secondsIndicatorTop = this@AudioViewGroup.secondsIndicatorTop
                oneSecondSize = this@AudioViewGroup.oneSecondSize
                // Seconds × 1000, so a 12.5 s project gives 12500; 0 when there is no project.
                projectLength =
                    this@AudioViewGroup.project?.let { (it.getDurationIncludingBlankWithOverlaySeconds() * 1000).toLong() }
                        ?: 0L
            }
        }
    }

}
