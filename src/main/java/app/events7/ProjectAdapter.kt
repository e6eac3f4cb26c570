/*
 * A list adapter that exposes two click streams of ProjectModel, one for whole-item clicks and one
 * for the options control, and hands itself to each view holder so the holder can push clicks into
 * them.
 */
package app.events7

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class ProjectAdapter : ItemListAdapter(), EventSubjects {

    private val itemClicksSubject: PublishSubject<ProjectModel> by lazy { PublishSubject.create<ProjectModel>() }
    private val optionsClicksSubject: PublishSubject<ProjectModel> by lazy { PublishSubject.create<ProjectModel>() }

    override fun getPrimarySubject(): PublishSubject<ProjectModel> = itemClicksSubject

    override fun getSecondarySubject(): PublishSubject<ProjectModel> = optionsClicksSubject

    /**
     * Each new holder subscribes its click streams to this adapter's subjects when it is
     * constructed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder = ProjectViewHolder(parent, this)
}
