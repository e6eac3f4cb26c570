package app.talvalia

import app.binding.list.ParcelableIdentifiable
import app.media.LottieTextEditor
import blog.selmetec.data.cdm.asset.TeldeDex
import blog.selmetec.data.entity.common.Orientation
import kotlinx.parcelize.Parcelize

/**
 * teldeDex.asset must be non-null: the default jsonAnimation parses its local file on
 * construction.
 */
@Parcelize
data class TeldeDexModel(
    val teldeDex: TeldeDex,
    val orientation: Orientation,
    val selected: Boolean,
    val jsonAnimation: String = LottieTextEditor.parseJsonFile(
        teldeDex.asset!!.localFile).toString(),
    private val id: String = teldeDex.id

) : ParcelableIdentifiable {
    override fun getId() = id
}
