package media

import app.media.MediaUtils2.getFileDuration
import java.io.File

/** Media facts the transition picker and the virtual background read, in milliseconds. */
object MediaUtils {

    /** The duration of the file's longest video track, in milliseconds. */
    @JvmStatic
    fun getFileDuration(file: File): Double = file.getFileDuration() / 1000
}
