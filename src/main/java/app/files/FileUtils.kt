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

    /** Checks that the recorded video is there: throws when it is not a file (the finished-recording dialog's retry). */
    @JvmStatic
    fun checkVideoFile(file: File) {
        if (!file.isFile) throw java.io.FileNotFoundException(file.path)
    }
}
