package data.template.sync

import blog.selmetec.data.cdm.project.UserTemplateInfo
import io.reactivex.rxjava3.functions.Function
import java.util.Date

/**
 * Yields true when the local template was downloaded before the given remote date.
 */
internal class TemplateStaleFilter(private val date: Date) : Function<UserTemplateInfo, Boolean> {

    override fun apply(info: UserTemplateInfo): Boolean = isStale(info)

    internal fun isStale(info: UserTemplateInfo): Boolean {
        val remoteDate = date
        // Date(long) takes downloadedTime as epoch milliseconds.
        val localDate = Date(info.downloadedTime)

        // before is strict, so equal times count as not stale.
        return localDate.before(remoteDate)
    }
}
