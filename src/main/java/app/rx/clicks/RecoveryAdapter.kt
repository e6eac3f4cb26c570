/*
 * Recovery list adapter that shows image assets with ImageViewHolder and every other asset type
 * with VideoViewHolder. Each holder pushes clicks into one lazily created PublishSubject exposed
 * through getSubject. getItemViewType encodes the choice as a ViewType ordinal, and
 * onCreateViewHolder decodes it, so both depend on the same enum.
 */
package app.rx.clicks

import app.ui.subject.SubjectProvider
import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.binding.list.ItemListAdapter
import blog.selmetec.data.database.dao.asset.AssetType
import io.reactivex.rxjava3.subjects.PublishSubject

public class RecoveryAdapter : ItemListAdapter(), SubjectProvider {

    private enum class ViewType { IMAGE, VIDEO }

    private val clickSubject: PublishSubject<RecoveryAssetModel> by lazy { PublishSubject.create<RecoveryAssetModel>() }

    public override fun getSubject(): PublishSubject<RecoveryAssetModel> = clickSubject

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingItemViewHolder {
        // The int is an index into values(), so IMAGE is 0 and VIDEO is 1. Any other number throws
        // ArrayIndexOutOfBoundsException.
        return when (ViewType.values()[viewType]) {
            ViewType.IMAGE -> ImageViewHolder(parent, this)
            ViewType.VIDEO -> VideoViewHolder(parent, this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = items[position] as RecoveryAssetModel
        // Anything that is not an image is shown with the video layout
        return (if (model.asset.type == AssetType.IMAGE) ViewType.IMAGE else ViewType.VIDEO).ordinal
    }
}
