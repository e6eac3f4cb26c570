/*
 * Creates or reuses a solid-colour JPEG sized by the output configuration and stores it in the
 * project's data folder under the colour's hex code.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color
import app.storage.StorageFolders
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object PlaceholderImages {
    fun getPlaceholderFile(placeholderId:Long, color:Int, configuration: OutputConfiguration): File {
        val placeholder = File(StorageFolders.projectsFolder, "$placeholderId/data/")
        if(!placeholder.exists()) {
            placeholder.mkdirs();
        }
        // The mask drops alpha, so 0x80FF8800 gives "FF8800", and colours that differ only in
        // alpha share one file.
        val hexCode = String.format("%06X", (0xFFFFFF and color))
        val placeholderFile = File(placeholder, "$hexCode.jpg")
        // An existing file is returned as it is, so a later call with other width or height still
        // gets the dimensions of the first call.
        if(!placeholderFile.exists()) {
            val placeholderBitmap = Bitmap.createBitmap(
                configuration.width,
                configuration.height,
                Bitmap.Config.ARGB_8888,
            )
            // A "#RRGGBB" string parses to a fully opaque colour.
            placeholderBitmap.eraseColor(Color.parseColor("#$hexCode"))
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 0 is the strongest JPEG compression setting.
            placeholderBitmap.compress(Bitmap.CompressFormat.JPEG, 0, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            FileOutputStream(placeholderFile).use { fos ->
                fos.write(byteArray)
                fos.flush()
            }
        }
        return placeholderFile
    }
}
