package alignment

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import app.playback.LabelViewModel
import app.ui.subject.SubjectProvider
import io.reactivex.rxjava3.subjects.PublishSubject

/** The list of text alignments of one axis; a tapped alignment goes to [getSubject]. */
class AlignmentAdapter : ItemListAdapter(), SubjectProvider {
    private val clickSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override fun getSubject(): PublishSubject<Any> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LabelViewModel(parent, this)
}
