/*
 * Accepts a file only if it parses as an ISO media file with a movie box whose header, when
 * present, reports a nonzero duration.
 */
package app.work

import logging.Logger
import java.io.File
import org.mp4parser.IsoFile

object IsoFileValidator {
    fun isValidVideo(file : File) : Boolean =
            try {
                IsoFile(file.absolutePath).use {
                    val box = it.movieBox
                    if (box === null) false else {
                        val headerBox = box.movieHeaderBox
                        if (headerBox !== null && headerBox.duration == 0L) false else true
                    }
                }
            } catch (t : Throwable) {
                Logger.error(t)
                false
            }

}
