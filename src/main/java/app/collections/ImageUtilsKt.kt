/*
 * Helpers build Uris with custom schemes for colors, images and thumbnails, paint solid-color
 * JPEGs, read the EXIF rotation and look up MIME types. Reading EXIF from a stream first copies
 * the content into a temp file in the cache directory, because the ExifInterface used here is
 * built from a file path. That copy is deleted once the interface has been created.
 */
package app.collections

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.webkit.MimeTypeMap
import blog.selmetec.data.entity.common.Orientation
import org.apache.commons.io.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun String.toColorUri(): Uri {
    return Uri.fromParts("color", "", this)
}

fun File.fillJpegWithColor(orientation: Orientation, colorHex: String): File {
    val bitmap = Bitmap.createBitmap(
        orientation.x,
        orientation.y,
        Bitmap.Config.ARGB_8888
    )

    // Masking with 0xFFFFFF drops the alpha byte and %06X prints the RGB part as six hex digits,
    // so #80FF0000 becomes FF0000 and is parsed back as opaque red.
    val noAlphaHex = String.format("%06X", Color.parseColor(colorHex) and 0xFFFFFF)

    bitmap.eraseColor(Color.parseColor("#$noAlphaHex"))

    if (exists()) FileUtils.forceDelete(this)

    ByteArrayOutputStream().use { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream)
        val byteArray = stream.toByteArray()
        FileOutputStream(this).use { fos ->
            fos.write(byteArray)
            fos.flush()
        }
        bitmap.recycle()
    }

    return this
}

fun File.toImageUri(): Uri {
    return Uri.fromParts("image", "", absolutePath)
}

fun File.toThumbnailUri(position: Long? = null): Uri {
    // With a position, the Uri carries position=N; without one, it carries anyPosition=true.
    return if (position != null) {
        Uri.fromParts("thumbnail", "", absolutePath).buildUpon()
            .appendQueryParameter("position", position.toString())
            .build()
    } else {
        Uri.fromParts("thumbnail", "", absolutePath).buildUpon()
            .appendQueryParameter("anyPosition", "true")
            .build()
    }
}

private fun copyToTempFile(context: Context, stream: InputStream): File? {
    return try {
        val tempFile = File.createTempFile("tempImage", null, context.cacheDir)
        // The caller removes the copy once the EXIF data has been read.
        tempFile.deleteOnExit()

        FileOutputStream(tempFile).use { output -> stream.copyTo(output) }

        tempFile
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun readExifFromStream(context: Context, stream: InputStream): ExifInterface? {
    // If the copy fails, this returns null, and getExifRotation then throws through its !!.
    val tempFile = copyToTempFile(context, stream) ?: return null
    return try {
        ExifInterface(tempFile.absolutePath)
    } finally {
        tempFile.delete()
    }
}

fun Uri.getExifRotation(context: Context): Int {
    // Throws if the stream cannot be opened or its EXIF data cannot be read.
    val ei = context.contentResolver.openInputStream(this)!!.use { stream ->
        readExifFromStream(context, stream)!!
    }

    // A missing tag defaults to NORMAL and maps to 0. Flip, transpose and transverse values fall
    // into else and give 90.
    return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> 0
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 90
    }
}

fun File.getExifRotation(): Int {
    val ei = ExifInterface(absolutePath)

    return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> 0
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 90
    }
}

fun File.getMimeType(): String? {
    // A file name with no dot passes an empty extension.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}
