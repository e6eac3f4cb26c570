/*
 * Returns a blurred, smaller copy of a bitmap by running RenderScript's intrinsic blur at radius
 * 20.5 over a scaled-down copy.
 */
package app.lottie.text

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.roundToInt

object BlurBitmapHelper {
    fun blurBitmap(
        context: Context,
        image: Bitmap,
    ): Bitmap {
        // Both sides shrink to 40% before blurring; for example, 1000x500 becomes 400x200, and the
        // returned bitmap keeps that smaller size.
        val smallBitmap = Bitmap.createScaledBitmap(image, (image.width * 0.4F).roundToInt(), (image.height * 0.4F).roundToInt(), false)
        val outputBitmap = Bitmap.createBitmap(smallBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, smallBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(20.5F)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // The result is copied back into outputBitmap before the allocations, the script and the
        // RenderScript context are destroyed.
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        return outputBitmap
    }
}
