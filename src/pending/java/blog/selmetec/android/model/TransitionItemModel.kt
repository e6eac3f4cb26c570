/*
 * Describes a selectable transition with an optional duration and download URL. Its id defaults to
 * the transition id.
 */
package blog.selmetec.android.model

import android.net.Uri
import app.binding.list.Identifiable
import app.storage.StorageFolders
import java.io.File

data class TransitionItemModel(
    val transitionId: Int,
    val transitionName: String?,
    val transitionDuration: Long? = null,
    val url: String?,
    var isSelected: Boolean,
    override val id: Int = transitionId
) : Identifiable<Int> {
    /**
     * Returns null when url is null. Otherwise it keeps the URL file's extension and renames the
     * file to the id: id 7 with ".../fx.json" gives "transitions/7.json".
     */
    fun getTransitionFile(): File? {
        return url?.let {
            val lottieAnimFileName = Uri.parse(url).pathSegments.last()
            val extension = lottieAnimFileName.split(".").last()
            File(StorageFolders.transitions.absolutePath, "$id.$extension")
        }
    }
}
