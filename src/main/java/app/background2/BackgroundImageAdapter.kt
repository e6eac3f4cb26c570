/*
 * Creates background image rows for the list and exposes one subject through which those rows
 * publish the clicked item's model.
 */
package app.background2

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class BackgroundImageAdapter : ItemListAdapter(), ProgressSubjects {

    /**
     * Created on first access, and every view holder gets this same instance.
     */
    private val subjectLazy by lazy { PublishSubject.create<BackgroundImageModel>() }

    override fun getSubject(): PublishSubject<BackgroundImageModel> {
        return subjectLazy
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundImageViewHolder {
        return BackgroundImageViewHolder(parent, this)
    }
}
