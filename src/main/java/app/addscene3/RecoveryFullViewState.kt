/*
 * Parcelable data holder for the recovery screen, with every property defaulted, so that
 * RecoveryFullViewState() builds an empty state.
 */
package app.addscene3

import android.os.Parcelable
import app.rx.clicks.RecoveryAssetModel
import blog.selmetec.data.cdm.project.scene.Scene
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecoveryFullViewState(
    private val error: Throwable? = null,
    val items: List<RecoveryAssetModel> = emptyList(),
    val filteredItems: List<RecoveryAssetModel> = emptyList(),
    val videos: Boolean = true,
    val selected: RecoveryAssetModel? = null,
    val isUpdate: Boolean = false,
    val name: String = "",
    val referenceScene: Scene? = null
) : Parcelable
