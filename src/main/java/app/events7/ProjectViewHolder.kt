/*
 * A view holder for a project card that binds itself as the card's project and forwards clicks.
 * Thumbnail taps go to the adapter's secondary subject and taps on the whole item go to the
 * primary one, each carrying the holder's data as a ProjectModel.
 */
package app.events7

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ProjectCardBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class ProjectViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.projectCard, adapterView) {

    init {
        (viewDataBinding as ProjectCardBinding).setProject(this)

        // handle options click
        (viewDataBinding as ProjectCardBinding).thumbnailView.clicks()
                .map {
                    // The cast runs at click time, so it uses whatever item is bound to the holder
                    // at that moment.
                    data as ProjectModel
                }
                .subscribe(adapterView.secondarySubject)

        // handle item click
        itemView.clicks()
                .map {
                    data as ProjectModel
                }
                .subscribe(adapterView.primarySubject)
    }
}
