/*
 * Passes a download emission only when its data is non-null, so ResponseExtractor never receives
 * null.
 */
package blog.selmetec.android.data.workers.project.download.workers

import app.download.ResponseWithProgressEntity
import io.reactivex.rxjava3.functions.Predicate

object NonNullPredicate : Predicate<ResponseWithProgressEntity> {
    override fun test(t: ResponseWithProgressEntity): Boolean = t.data != null
}
