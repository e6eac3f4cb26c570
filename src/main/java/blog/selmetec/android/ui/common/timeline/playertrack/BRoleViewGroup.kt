/*
 * Lays out a timeline track from typed children and shares drawing state with them. The first
 * child sits at the origin. Children that are not thumbnail views are packed left to right.
 * ThumbnailsView and ThumbnailTrackView are placed against the first TimestampView found: the
 * first near the bottom, the second below the seconds indicator and shifted by the scene's
 * bRoleOffset. onViewAdded hands each child the shared paint, the pixels-per-second value, the
 * indicator width and the current scene or orientation at the moment it is added. The scene setter
 * later updates only ThumbnailsView and TimestampView children.
 */
package blog.selmetec.android.ui.common.timeline.playertrack

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.graphics.dpToPx
import app.graphics.getTextHeight
import app.graphics.spToPx
import app.injection.StyleableAttrs
import blog.selmetec.android.ui.common.timeline.common.HalfParentWidthSpaceView
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.subjects.PublishSubject
import thumbnail.ThumbnailTrackView

class BRoleViewGroup @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The subject is created on first access. As a PublishSubject, it delivers to each subscriber
     * only the scenes emitted after that subscriber subscribed.
     */
    val viewDraggedSubject: PublishSubject<Scene> by lazy {
        PublishSubject.create<Scene>()
    }

    private var secondsTextSize: Float = 0f
        set(value) {
            field = value
            secondsTextPaint.textSize = value
            // Resetting the top here makes its setter add the text height of the paint just
            // resized. For example, a text height of 13px gives 33px.
            secondsIndicatorTop = 20f
            invalidate()
        }

    private var secondsTextColor: Int = 0
        set(value) {
            field = value
            secondsTextPaint.color = value
            invalidate()
        }

    /**
     * This is the horizontal length of one second. onLayout uses it to turn bRoleOffset into
     * pixels, and it is passed to children.
     */
    val oneSecondSize = dpToPx(70f, context)

    /**
     * The stored value always includes the current text height. It is changed only when the text
     * size is set.
     */
    var secondsIndicatorTop: Float = 0f
        private set(value) {
            field = value + secondsTextPaint.getTextHeight()
        }

    private var secondsIndicatorWidth: Float = dpToPx(2f, context)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The same Paint object is handed to children in onViewAdded. Later size or colour changes
     * here therefore mutate the instance they hold.
     */
    var secondsTextPaint: Paint

    /**
     * ThumbnailTrackView children are not updated here. They receive no scene from this class.
     */
    var scene: Scene? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()

            for (view in children) {
                if (view is ThumbnailsView) {
                    view.scene = value
                } else if (view is TimestampView) {
                    view.scene = value
                }
            }
        }

    /**
     * Children get the orientation only when they are added, so changing it later does not reach
     * children that already exist.
     */
    var orientation: Orientation = Orientation.LANDSCAPE
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    init {
        // The paint is built before readAttributes, because the text size and colour setters write
        // to it.
        secondsTextPaint = Paint().apply {
            textSize = secondsTextSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                    attrs, StyleableAttrs.BRoleViewGroup,
                    defStyleAttr, 0)
            secondsTextSize = typedArray.getDimension(
                    StyleableAttrs.BRoleViewGroup_secondsTextSize, spToPx(10f, context))
            secondsTextColor = typedArray.getColor(
                    StyleableAttrs.BRoleViewGroup_secondsTextColor, Color.GRAY)
        } catch (e: Exception) {
            // Keep the defaults when the attributes can't be read
        } finally {
            typedArray?.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (index in 0 until childCount) {
            val currentView = getChildAt(index)
            if (currentView.visibility != View.GONE) {
                // Index 0 goes at the origin whatever its type, so its thumbnail rules do not
                // apply.
                if (index == 0) {
                    currentView.layout(0, 0, currentView.measuredWidth, currentView.measuredHeight)
                } else {
                    // The previous child may be GONE. Its right edge is then taken from whatever
                    // layout it last had.
                    val previousView = getChildAt(index - 1)

                    when (currentView) {
                        is ThumbnailsView -> {
                            var minusViewWhichDependsOnTimeIndicator: View? = null
                            for (view in children) {
                                if (view is TimestampView) {
                                    minusViewWhichDependsOnTimeIndicator = view
                                    break
                                }
                            }
                            // Without a TimestampView, the thumbnail view is not laid out this
                            // pass. Inside run, left and top belong to the TimestampView.
                            minusViewWhichDependsOnTimeIndicator?.run {
                                // For example, a group 300px tall and a child 100px tall give
                                // startY = 300 - 100 - 20 = 180.
                                val startY = (this@BRoleViewGroup.height - currentView.measuredHeight) - 20
                                val startX = left
                                currentView.layout(startX, startY, startX + currentView.measuredWidth, startY + currentView.measuredHeight)
                            }
                        }
                        is ThumbnailTrackView -> {
                            var minusViewWhichDependsOnTimeIndicator: View? = null
                            for (view in children) {
                                if (view is TimestampView) {
                                    minusViewWhichDependsOnTimeIndicator = view
                                    break
                                }
                            }
                            minusViewWhichDependsOnTimeIndicator?.run {
                                // For example, a timestamp top of 0 and a secondsIndicatorTop of
                                // 33 give a viewStartY of 53.
                                val trackGapFromIndicator = 20 + secondsIndicatorTop.toInt()
                                val viewStartY = top + trackGapFromIndicator
                                // The offset is divided by 1,000,000 and then scaled by
                                // oneSecondSize. For example, 2,500,000 with 140px gives left +
                                // 350. A null scene or offset gives no shift.
                                val viewStartX = left + ((currentView.scene?.bRoleOffset ?: 0.0) / 1000000f * oneSecondSize).toInt()
                                // The right edge repeats the same shifted x, so the width stays
                                // the measured width.
                                currentView.layout(viewStartX, viewStartY, left + ((currentView.scene?.bRoleOffset ?: 0.0) / 1000000f * oneSecondSize).toInt() + currentView.measuredWidth, viewStartY + currentView.measuredHeight)
                            }
                        }
                        else -> currentView.layout(previousView.right, 0, previousView.right + currentView.measuredWidth, currentView.measuredHeight)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measureChildren skips GONE children and hands each other child the group's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var width = 0
        var height = 0

        val childCount = childCount
        for (index in 0 until childCount) {
            val currentChild = getChildAt(index)
            if (currentChild.visibility != View.GONE) {
                // Thumbnail views are placed against the timestamp rather than appended, so they
                // add nothing to the packed width.
                if (currentChild !is ThumbnailsView && currentChild !is ThumbnailTrackView) {
                    width += currentChild.measuredWidth
                }

                // The height is the tallest visible child.
                height = height.coerceAtLeast(currentChild.measuredHeight)
            }
        }

        height = height.coerceAtLeast(suggestedMinimumHeight)
        // Height never exceeds the height the parent offers in its spec.
        height = height.coerceAtMost(MeasureSpec.getSize(heightMeasureSpec))
        // For example, packed children 100px and 400px wide give 500px, which is then resolved
        // against the width spec.
        setMeasuredDimension(resolveSizeAndState(width.coerceAtLeast(suggestedMinimumWidth), widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0))
    }

    /**
     * Each child's values are copied once, when it is added. Later changes to the indicator width
     * or to secondsIndicatorTop do not reach children already added.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        when (child) {
            is TimestampView -> {
                child.oneSecondSize = oneSecondSize
                child.secondsTextPaint = secondsTextPaint
                child.scene = scene
                child.indicatorWidth = secondsIndicatorWidth
                child.secondsIndicatorTop = secondsIndicatorTop
            }
            is ThumbnailsView -> {
                child.secondsTextPaint = secondsTextPaint
                child.oneSecondSize = oneSecondSize
                child.indicatorWidth = secondsIndicatorWidth
                child.scene = scene
                child.orientation = orientation
            }
            is ThumbnailTrackView -> {
                child.secondsTextPaint = secondsTextPaint
                child.oneSecondSize = oneSecondSize
                child.indicatorWidth = secondsIndicatorWidth
                child.orientation = orientation
            }
            is HalfParentWidthSpaceView -> {
                secondsTextPaint = secondsTextPaint
            }
            else -> {
            }
        }
    }
}
