package app.export

import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * One render step of an export: run() writes its output file (runAsync does it when subscribed),
 * reporting progress as a 0–1 fraction to progressListener; cancel() stops it.
 */
interface ExportTask {
    var progressListener: ((progress: Double) -> Unit)?

    fun runAsync(): Single<File>

    fun cancel()

    fun run(): File
}
