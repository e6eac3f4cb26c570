package app.events7

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The adapter is the EventSubjects for every holder it creates, so all card clicks merge here.
 */
class ProjectAdapter : ItemListAdapter(), EventSubjects {

    /**
     * PublishSubject replays nothing; only clicks after subscribing are seen.
     */
    private val itemClicksSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    private val optionsClicksSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override val primarySubject: PublishSubject<Any>
        get() = itemClicksSubject

    override val secondarySubject: PublishSubject<Any>
        get() = optionsClicksSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder = ProjectViewHolder(parent, this)
}
