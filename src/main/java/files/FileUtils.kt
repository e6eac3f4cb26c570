package files

import java.io.File
import java.io.InputStream

/**
 * File helpers of the app's storage code: deleting local copies and reading small text files.
 */
object FileUtils {

    /** Deletes one file; false when it could not be deleted. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()

    /** Copies the stream (closed afterwards) into the file. */
    @JvmStatic
    fun copyStreamToFile(input: InputStream?, file: File) = input!!.use { stream -> file.outputStream().use { stream.copyTo(it) } }

    @JvmStatic
    fun copyFile(source: File, target: File) = source.copyTo(target, overwrite = true)

    /** Deletes a file or a folder with everything under it. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()

    /** The whole file as UTF-8 text. */
    @JvmStatic
    fun readText(file: File): String = file.readText()
}
