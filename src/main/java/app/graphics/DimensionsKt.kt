/*
 * Converts dp and sp values to pixels through the display metrics, rounding up to whole pixels.
 */
package app.graphics

import android.content.Context
import android.util.TypedValue
import kotlin.math.ceil

fun dpToPx(dp: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    // Rounds up, so 3dp at density 1.5 gives 4.5px and returns 5.0.
    return ceil(px.toDouble()).toInt().toFloat()
}

/**
 * The Float result is already whole, so toInt drops nothing.
 */
fun dpToPxInt(dp: Int, context: Context): Int {
    return dpToPx(dp.toFloat(), context).toInt()
}

fun spToPx(sp: Float, context: Context): Float {
    val resources = context.resources
    val metrics = resources.displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
    return ceil(px.toDouble()).toInt().toFloat()
}

/** The receiver forms the timeline views call. */
@JvmName("floatDpToPx")
fun Float.dpToPx(context: Context): Float = dpToPx(this, context)

/**
 * JvmName is needed because on the JVM this extension has the same signature as spToPx(Float,
 * Context).
 */
@JvmName("floatSpToPx")
fun Float.spToPx(context: Context): Float = spToPx(this, context)
