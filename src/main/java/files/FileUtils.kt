package files

import java.io.File

/**
 * File helpers of the app's storage code: deleting local copies and reading small text files.
 */
object FileUtils {

    /** Deletes one file; false when it could not be deleted. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()

    /** Deletes a file or a folder with everything under it. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()

    /** The whole file as UTF-8 text. */
    @JvmStatic
    fun readText(file: File): String = file.readText()
}
