/*
 * Decodes an image from a content Uri or a file into a bitmap that fits a requested box, then
 * rotates it by the angle from getExifRotation. Each decoder first reads only the bounds and picks
 * a power-of-two sample size with calculateInSampleSize. It then decodes the downsampled image and
 * resizes it with scaleBitmap, keeping the aspect ratio, before applying the rotation matrix. Each
 * intermediate bitmap is recycled once the next one has been made from it.
 */
package app.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.collections.getExifRotation
import java.io.File

/**
 * Doubles the sample size while both halved sides, divided by it, stay at or above the request.
 * For 4000x3000 into 640x640 the halves are 2000 and 1500; the check passes at 1 and at 2 but
 * fails at 4, so the result is 4 and the decode is 1000x750.
 */
private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

fun Uri.decodeSampledUri(
    context: Context,
    reqWidth: Int = 640,
    reqHeight: Int = 640
): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    val options = BitmapFactory.Options().apply {
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        inJustDecodeBounds = true
        context.contentResolver.openInputStream(this@decodeSampledUri).use {
            BitmapFactory.decodeStream(it, null, this)
        }

        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
        inJustDecodeBounds = false
    }

    // A second stream is opened because the first one was read and closed by the bounds pass.
    val bitmap = context.contentResolver.openInputStream(this@decodeSampledUri).use {
        BitmapFactory.decodeStream(it, null, options)
    }?.let { bmp ->
        scaleBitmap(bmp, reqWidth, reqHeight)
    }

    val rotation = getExifRotation(context)
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())

    // A rotation of 90 or 270 degrees swaps the output width and height.
    val rotatedBitmap = Bitmap.createBitmap(
        bitmap!!.copy(bitmap.config!!, bitmap.isMutable), 0, 0,
        bitmap.width, bitmap.height, matrix, true
    )
    bitmap.recycle()
    return rotatedBitmap
}

fun File.decodeSampledFile(
    context: Context,
    reqWidth: Int = 640,
    reqHeight: Int = 640
): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(absolutePath, this)
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
        inJustDecodeBounds = false
    }

    val bit = BitmapFactory.decodeFile(absolutePath, options)
    val bitmap = scaleBitmap(bit, reqWidth, reqHeight)

    val rotation = getExifRotation()
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())

    val rotatedBitmap = Bitmap.createBitmap(
        bitmap.copy(bitmap.config!!, bitmap.isMutable),
        0, 0, bitmap.width, bitmap.height, matrix, true
    )
    bitmap.recycle()
    return rotatedBitmap
}

/**
 * Fits the bitmap inside reqWidth by reqHeight while keeping its aspect ratio, and it also
 * enlarges smaller inputs. A 1000x750 input has ratio 1.33, and a 640x640 box has ratio 1.0, which
 * is not above it, so the result is 640x480. Non-positive requests return the input untouched.
 */
private fun scaleBitmap(bitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
    if (reqHeight > 0 && reqWidth > 0) {
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val (finalWidth, finalHeight) = if (reqWidth.toFloat() / reqHeight.toFloat() > aspectRatio) {
            // to high
            (reqHeight * aspectRatio).toInt() to reqHeight
        } else {
            // to wide
            reqWidth to (reqWidth / aspectRatio).toInt()
        }

        val bmp = Bitmap.createScaledBitmap(
            bitmap.copy(bitmap.config!!, bitmap.isMutable),
            finalWidth,
            finalHeight,
            true
        )
        bitmap.recycle()

        return bmp
    }

    return bitmap
}
