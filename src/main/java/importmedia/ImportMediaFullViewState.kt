/*
 * Immutable, parcelable view state for importing media. Every property is a val, so a changed
 * state is a new instance, and the defaults describe an idle start: no error, an empty Uri and no
 * import in progress.
 */
package importmedia

import android.net.Uri
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImportMediaFullViewState(
    val error: Throwable? = null,
    val uri: Uri = Uri.EMPTY,
    val isUpdate: Boolean = false,
    val name: String = "",
    val fixedLength: String = "3",
    val isImage: Boolean = false,
    val referenceScene: Scene? = null,
    val orientation: Orientation = Orientation.LANDSCAPE,
    val importInProgress: Boolean = false,
    val progress: Int = 0
) : Parcelable
