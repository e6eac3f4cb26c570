package app.timeline.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.graphics.ColorCompat
import app.graphics.dpToPx
import app.injection.DrawableResourceIds
import audio.AudioRequest
import blog.selmetec.android.ui.common.timeline.audiorecording.AudioViewGroup
import blog.selmetec.data.cdm.project.AudioOverlay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A timeline chip for one audio overlay: it sizes itself from the clip duration, draws a gradient
 * chip with a bar waveform and a delete icon, and lets the user long-press and drag it to change
 * the overlay's start time.
 */
class AudioWaveformView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  View(context, attrs, defStyle) {

  init {
    // Every touch goes through handleTouch, which feeds the gesture detector first and then runs
    // the drag logic; its return value decides whether the view consumes the event.
    setOnTouchListener { v, event ->
      handleTouch(v, event)
    }
  }

  companion object

  /**
   * This is the number of pixels per second of timeline. onMeasure uses it to turn duration into
   * width, and handleDrag uses it to turn a pixel delta into milliseconds, so the setter
   * re-measures.
   */
  var oneSecondSize: Float = 0f
    set(value) {
      field = value
      requestLayout()
      invalidate()
    }
  /**
   * onMeasure subtracts this from the parent's height to get this view's exact height.
   */
  var secondsIndicatorTop: Float = 0f
    set(value) {
      field = value
      requestLayout()
      invalidate()
    }
  var audioOverlay: AudioOverlayModel? = null
    set(value) {
      // The recording flag is taken from the overlay on every assignment, so the delete icon and
      // lazy waveform loading follow the overlay's recording state.
      field = value
      recording = value?.isRecordingInProgress ?: false
      invalidate()
      requestLayout()
    }
  var projectLength: Long = 0
    set(value) {
      field = value
      invalidate()
    }
  var recording = false
    set(value) {
      field = value
      if (value) {
        invalidate()
      }
    }
  var samples: List<Float> = emptyList()
    set(value) {
      field = value
      invalidate()
    }
  /**
   * One dp. It is the bin width in loadWaveform and the horizontal step between bars in onDraw.
   */
  private val waveformStrokeWidth by lazy { 1.0f.dpToPx(context) }

  private val waveformPaint = Paint().apply {
    strokeWidth = waveformStrokeWidth
    style = Paint.Style.FILL
    isAntiAlias = true
  }

  private val touchSubject = PublishSubject.create<MotionEvent>()
  private val disposables = CompositeDisposable()
  private val eventSubject = PublishSubject.create<Any>()

  var isInvalid = false
    set(value) {
      field = value
      audioOverlay = audioOverlay?.copy(overlay = audioOverlay?.overlay!!.copy(isInvalid = value))
      setDisabled(value)
    }

  private fun setDisabled(disabled: Boolean) {
    // With a hardware layer, the zero-saturation paint is applied to the whole layer and renders
    // the view in grayscale. LAYER_TYPE_NONE drops that filter.
    setLayerType(if (disabled) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, if (disabled) {
      grayscalePaint
    } else {
      null
    })
  }

  private val grayscalePaint by lazy {
    val paint = android.graphics.Paint()
    val colorMatrix = android.graphics.ColorMatrix()
    colorMatrix.setSaturation(0f)
    paint.colorFilter = android.graphics.ColorMatrixColorFilter(colorMatrix)
    paint
  }

  fun loadWaveform(location: String) {
    // There is one bin per stroke width. For example, a 300 px width with a 3 px stroke gives 100
    // bins. Before the first measure the width is 0, so nothing loads and samples stays empty.
    val numBins = (measuredWidth / waveformStrokeWidth).toInt()
    if (numBins == 0) return

    val audioRequest = AudioRequest(location, numBins).apply { process() }
    samples = audioRequest.samples
  }

  private val scrollerParent: HorizontalScrollView by lazy { parent.parent.parent as HorizontalScrollView }
  private val scrollerWidth: Int by lazy { (parent.parent.parent as View).measuredWidth }
  /**
   * This paint draws dashed lines (20 on, 20 off) at both edges while a drag is active.
   */
  private val pipePaint = Paint().apply {
    strokeWidth = 2f.dpToPx(context)
    pathEffect = android.graphics.DashPathEffect(floatArrayOf(20f, 20f), 0f)
    style = Paint.Style.STROKE
  }

  /**
   * These gradients are lazy, so they are built from the measured size at their first draw and are
   * not rebuilt when the size changes later.
   */
  private val pipePaintGradient: LinearGradient by lazy {
    LinearGradient(
      0f,
      0f,
      0f,
      measuredHeight.toFloat(),
      intArrayOf(
        Color.parseColor("#FF9500"),
        Color.parseColor("#FF2D55"),
        Color.parseColor("#5856D6")
      ),
      null,
      Shader.TileMode.MIRROR
    )
  }

  private val waveformPaintGradient by lazy {
    LinearGradient(
      0f,
      chipRect.top,
      measuredWidth.toFloat(),
      measuredHeight.toFloat(),
      intArrayOf(
        Color.parseColor("#FF9500"),
        Color.parseColor("#FF2D55"),
        Color.parseColor("#5856D6")
      ),
      null,
      Shader.TileMode.MIRROR
    )
  }

  private val chipPaint = Paint()

  private val chipPaintGradient by lazy {
    LinearGradient(
      thumbnailBottom,
      0f,
      0f,
      measuredHeight.toFloat(),
      intArrayOf(
        ColorCompat.compositeColors(Color.parseColor("#FF9500"), (255 * 0.4f).toInt()),
        ColorCompat.compositeColors(Color.parseColor("#FF2D55"), (255 * 0.4f).toInt()),
        ColorCompat.compositeColors(Color.parseColor("#5856D6"), (255 * 0.4f).toInt())
      ),
      null,
      Shader.TileMode.MIRROR
    )
  }

  var thumbnailBottom = 40f
    set(value) {
      // The stored value is the assigned value plus 40, so assigning 20 stores 60. chipRect reads
      // this only once, at its first access.
      field = value + 40f
      invalidate()
    }

  private val chipStrokePaint = Paint().apply {
    style = Paint.Style.STROKE
  }

  private val chipBackgroundPaint = Paint().apply {
    color = Color.parseColor("#1B1C37")
  }

  private val deleteBitmap by lazy {
    // The icon is a square sized at chip height / 1.7. For example, a 51 px chip gives a 30 px
    // icon.
    val width = chipRect.height() / 1.7f
    val height = chipRect.height() / 1.7f
    ContextCompat
      .getDrawable(context, DrawableResourceIds.deleteIcon)!!
      .toBitmap(width.toInt(), height.toInt())
  }

  private val deleteBitmapRect: RectF by lazy {
    // The icon sits 10 dp inside the chip's right edge and is centred vertically. onSingleTapUp
    // uses this same rect as the hit area.
    RectF(
      chipRect.right - deleteBitmap.width - 10f.dpToPx(context),
      chipRect.centerY() - deleteBitmap.height / 2,
      chipRect.right - 10f.dpToPx(context),
      chipRect.centerY() + deleteBitmap.height / 2
    )
  }

  private val deleteBitmapPaint = Paint()

  private val chipRect: RectF by lazy {
    // The top and bottom are fixed at first use. onDraw resets right to the current width on every
    // frame, because the width changes with the overlay's duration.
    RectF(0f, thumbnailBottom, measuredWidth.toFloat(), measuredHeight.toFloat() - 10f.dpToPx(context))
  }
  var dragActive: Boolean = false
    set(value) {
      field = value
      invalidate()
    }
  /**
   * This uses raw screen X, so the delta stays correct even though the view moves as it is laid
   * out again during the drag.
   */
  private var dragStartX: Float = 0.0f
  /**
   * A snapshot of the overlay taken at drag start. Each move applies the total delta to this start
   * time rather than accumulating steps.
   */
  private var dragOverlay: AudioOverlay? = null

  private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
      // A drag starts only inside the chip. Disallowing intercept stops the horizontal scroller
      // from taking the move events.
      if (chipRect.contains(e.x, e.y)) {
        dragStartX = e.rawX
        dragOverlay = audioOverlay?.overlay?.copy()
        dragActive = true
        (parent?.parent?.parent as HorizontalScrollView).requestDisallowInterceptTouchEvent(true)
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
      }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      // A delete is only possible when not recording, which is when onDraw shows the icon.
      if (!recording && deleteBitmapRect.contains(e.x, e.y)) {
        audioOverlay?.let { (parent as? AudioViewGroup)?.audioOverlayDeleteSubject?.onNext(it) }
        return true
      }
      return super.onSingleTapUp(e)
    }
  })

  private fun handleTouch(v: View, event: MotionEvent): Boolean {
    var dragHandled = false
    // The view starts by claiming any touch inside the chip, so a DOWN there is consumed and later
    // events of the gesture reach this view.
    dragHandled = chipRect.contains(event.x, event.y)
    gestureDetector.onTouchEvent(event)

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
      }
      MotionEvent.ACTION_MOVE -> {
        dragHandled = if (dragActive) handleDrag(event) else false
      }
      MotionEvent.ACTION_UP -> {
        (parent?.parent?.parent as? HorizontalScrollView)?.requestDisallowInterceptTouchEvent(false)
        // Every UP ends the drag and asks the parent to rebuild its audio source, including UPs
        // after plain taps.
        dragActive = false
        (parent as? AudioViewGroup)?.rebuildAudioSource?.invoke()
        dragHandled = false
      }
      else -> {
        dragHandled = false
        // On other actions the event is not consumed and scrolling is released. Only CANCEL ends
        // the drag.
        if (event.action == MotionEvent.ACTION_CANCEL) dragActive = false
        (parent?.parent?.parent as? HorizontalScrollView)?.requestDisallowInterceptTouchEvent(false)
      }
    }

    return dragHandled
  }

  private fun handleDrag(event: MotionEvent): Boolean {
    touchSubject.onNext(event)
    val deltaX = event.rawX - dragStartX

    // startAt and duration are in microseconds, and the arithmetic runs in milliseconds. Example:
    // oneSecondSize 100 with a 50 px drag gives +500 ms. A start of 2,000,000 µs becomes 2000 ms,
    // plus 500 gives 2,500,000 µs.
    val deltaTime = deltaX / oneSecondSize * 1000
    val safeStart = (((dragOverlay?.startAt ?: 0L) / 1000.0).toLong() + deltaTime).coerceAtLeast(0f)
    // The start is clamped so the clip ends within the project, with projectLength in
    // milliseconds. Example: a 10,000 ms project and a 3,000,000 µs clip give a 7000 ms maximum.
    // The toLong conversion drops any fractional milliseconds.
    val alteredStart = safeStart.coerceAtMost((projectLength - audioOverlay!!.overlay.asset.metadata!!.duration / 1000L).toFloat())
    audioOverlay = audioOverlay?.copy(overlay = audioOverlay!!.overlay.copy(startAt = alteredStart.toLong() * 1000L))
    requestLayout()
    audioOverlay?.let { (parent as? AudioViewGroup)?.viewDraggedSubject?.onNext(it) }
    return true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    waveformPaint.shader = waveformPaintGradient
    chipRect.right = measuredWidth.toFloat()

    chipPaint.shader = chipPaintGradient
    chipStrokePaint.shader = chipPaintGradient
    pipePaint.shader = pipePaintGradient

    // The chip is drawn in three layers, back to front: background, gradient fill, then the
    // gradient stroke.
    canvas.drawRoundRect(chipRect, 10f.dpToPx(context), 10f.dpToPx(context), chipBackgroundPaint)
    canvas.drawRoundRect(chipRect, 10f.dpToPx(context), 10f.dpToPx(context), chipPaint)
    canvas.drawRoundRect(chipRect, 10f.dpToPx(context), 10f.dpToPx(context), chipStrokePaint)

    if (dragActive) {
      canvas.drawLine(0f, 0f, 0f, measuredHeight.toFloat(), pipePaint)
      canvas.drawLine(measuredWidth.toFloat(), 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), pipePaint)
    }

    // The waveform is loaded lazily here once the view has a width, the file exists and recording
    // has stopped.
    if (audioOverlay != null && samples.isEmpty() && audioOverlay!!.overlay.asset.localFile.exists()
      && !recording
    ) {
      loadWaveform(audioOverlay!!.overlay.asset.localFile.absolutePath)
    }

    if (samples.isNotEmpty()) {
      canvas.save()
      canvas.translate(0f, chipRect.centerY())
      // Every sample takes 3 units, plus 3 units of padding
      val waveformHeight = samples.fold(0f, { sum, _ -> sum + 3 })
      // The bars are scaled to fill the width. For example, 100 samples give 303 units, and a 606
      // px width gives a scale of 2. The vertical scale is the view's own scaleY.
      val waveFormScaleX = this.measuredWidth / (waveformHeight + 3)
      canvas.scale(waveFormScaleX, scaleY)

      var xOffset = 0f

      samples.forEach {
        val maxHeight = (height - chipRect.top)
        // Each sample is multiplied by the space below the chip top, with a minimum height of 5,
        // and the bar is centred on the chip's middle. Example: a sample of 0.5 with height 120
        // and top 40 gives 40.
        val lineHeight = ((it * maxHeight).coerceAtLeast(5f))
        canvas.drawLine(xOffset, -lineHeight / 2, xOffset, lineHeight / 2, waveformPaint)
        xOffset += waveformStrokeWidth
      }

      canvas.restore()
    }

    if (!recording) {
      canvas.drawBitmap(deleteBitmap, null, deleteBitmapRect, deleteBitmapPaint)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The height always fills the parent below the seconds indicator.
    val heightMeasure = MeasureSpec.makeMeasureSpec(
      (parent as View).measuredHeight - secondsIndicatorTop.toInt(),
      MeasureSpec.EXACTLY
    )
    val overlay = audioOverlay
    // With no overlay, the width comes from View's default handling of the parent's spec.
    if (overlay == null) {
      setMeasuredDimension(widthMeasureSpec, heightMeasure)
      super.onMeasure(widthMeasureSpec, heightMeasure)
      return
    }
    // Duration is in microseconds. Example: 4,500,000 µs is 4.5 s, and at 100 px per second that
    // is 450 px.
    val secondsActual = overlay.overlay.asset.metadata!!.duration / 1_000_000f
    val widthActual = (oneSecondSize * secondsActual).toInt()
    val widthActualMeasured = MeasureSpec.makeMeasureSpec(widthActual, MeasureSpec.EXACTLY)

    setMeasuredDimension(widthActualMeasured, heightMeasure)
    // layoutParams is updated as well, so the parent lays the view out at the same width.
    layoutParams = layoutParams.apply {
      width = (secondsActual * oneSecondSize).toInt()
    }
    super.onMeasure(widthActualMeasured, heightMeasure)
  }
}
