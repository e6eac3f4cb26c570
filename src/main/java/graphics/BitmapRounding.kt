/*
 * Returns a copy of the bitmap with each corner cut to its own radius in pixels; a radius of 0,
 * the default, leaves that corner square.
 */
package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

/** Rounds chosen corners of a bitmap (written from its callers in the trim view's frame strip). */
object BitmapRounding {
    fun roundCorners(bitmap: Bitmap, topLeft: Float = 0f, topRight: Float = 0f, bottomLeft: Float = 0f, bottomRight: Float = 0f): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val path = Path().apply {
            // Path radii go in x,y pairs clockwise from top-left, so bottom-right comes before
            // bottom-left.
            addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
        // SRC_IN keeps the bitmap only where the rounded shape was painted, so the cut corners
        // stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
