package app.files

import java.io.File

/**
 * File helpers the camera uses.
 */
object FileUtils {
    /**
     * Deletes the file, if there is one; a directory goes with its contents.
     */
    @JvmStatic
    fun delete(file: File?): Boolean {
        return file?.deleteRecursively() ?: false
    }
}
