/*
 * Wraps an ImportMediaData item in MediaImported. Any other type throws ClassCastException on the
 * cast.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import io.reactivex.rxjava3.functions.Function

class ImportMediaMapper : Function<Any, Any> {
    override fun apply(item: Any) = MediaImported(item as ImportMediaData)
}
