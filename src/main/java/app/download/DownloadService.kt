/*
 * Declares three downloads that share one progress callback shape, reporting the current amount,
 * the total and a done flag. Each returns a single ResponseWithProgressEntity.
 */
package app.download

import io.reactivex.rxjava3.core.Single

/**
 * Downloads with progress; implemented by DownloadRepository.
 */
interface DownloadService {
    fun downloadById(
        syncId: String,
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit
    ): Single<ResponseWithProgressEntity>

    fun downloadFromUrl(
        url: String,
        listener: (current: Long, total: Long, isDone: Boolean) -> Unit
    ): Single<ResponseWithProgressEntity>

    fun downloadTemplates(listener: (current: Long, total: Long, isDone: Boolean) -> Unit): Single<ResponseWithProgressEntity>
}
