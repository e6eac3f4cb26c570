/*
 * Shows template items by their class and turns taps into two streams. Each holder is built with
 * the adapter itself, and the holders reach the click subjects through EventSubjects. What
 * appears, and in what order, is whatever list updateItems was last given.
 */
package templatesadapter

import android.view.ViewGroup
import app.binding.list.BaseItemViewHolder
import app.binding.list.ItemListAdapter
import app.binding.list.ParcelableIdentifiable
import app.events2.EventSubjects
import app.ui.holders.HeaderHolder
import app.ui.holders.ProjectHolder
import app.ui.holders.TemplateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import template.model.SmartTemplateModel
import template.model.SmartTemplateSectionModel
import template.model.StandardTemplateSectionModel
import template.model.TemplateModel

/**
 * The templates list: a section header, then smart templates, then standard ones. A tapped standard
 * template comes out of the playback subject, a tapped smart template out of the progress subject.
 */
class TemplatesAdapter : ItemListAdapter(), EventSubjects {
    /**
     * PublishSubject delivers only to current subscribers, so a tap emitted before itemClicks() or
     * getPlaybackSubject() is subscribed is lost.
     */
    private val standardClicks = PublishSubject.create<TemplateModel>()
    private val smartClicks = PublishSubject.create<SmartTemplateModel>()

    override fun getPlaybackSubject(): PublishSubject<TemplateModel> = standardClicks

    override fun getProgressSubject(): PublishSubject<SmartTemplateModel> = smartClicks

    /**
     * Same subject as getPlaybackSubject(), exposed as a read-only Observable so callers cannot
     * emit into it.
     */
    fun itemClicks(): Observable<TemplateModel> = standardClicks

    fun templateClicks(): Observable<SmartTemplateModel> = smartClicks

    fun currentItems(): List<Any> = items

    /**
     * toMutableList makes a new list, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun updateItems(items: List<ParcelableIdentifiable>) {
        this.items = items.toMutableList()
    }

    /**
     * Both section models share one view type. Any item that is neither a section model nor a
     * SmartTemplateModel falls to STANDARD and gets a ProjectHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SmartTemplateSectionModel, is StandardTemplateSectionModel -> SECTION
        is SmartTemplateModel -> SMART
        else -> STANDARD
    }

    /**
     * Must stay in step with getItemViewType: each type value it returns has to map here to the
     * holder that can bind that item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder = when (viewType) {
        SECTION -> HeaderHolder(parent, this)
        SMART -> TemplateHolder(parent, this)
        else -> ProjectHolder(parent, this)
    }

    /**
     * View-type values: only their being distinct matters.
     */
    private companion object {
        const val SECTION = 0
        const val SMART = 1
        const val STANDARD = 2
    }
}
