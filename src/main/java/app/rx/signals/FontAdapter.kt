/*
 * Adapter for font rows. It builds a FontViewHolder for every view type, and all holders push the
 * clicked FontFamilyModel into one lazily created PublishSubject.
 */
package app.rx.signals

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import signals.SubjectProvider
import io.reactivex.rxjava3.subjects.PublishSubject

public class FontAdapter : ItemListAdapter(), SubjectProvider {

    private val clickSubject: PublishSubject<FontFamilyModel> by lazy { PublishSubject.create<FontFamilyModel>() }

    public override fun getSubject(): PublishSubject<FontFamilyModel> = clickSubject

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(parent, this)
}
