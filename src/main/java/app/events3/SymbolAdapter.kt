/*
 * Supplies list items that show symbol images. It builds one Glide request builder for
 * PictureDrawable with an SvgRequestListener. It passes that builder, along with itself as
 * SubjectProvider, to every SymbolViewHolder it creates.
 */
package app.events3

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import app.svg.SvgRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import io.reactivex.rxjava3.subjects.PublishSubject

class SymbolAdapter(context: Context) : ItemListAdapter(), SubjectProvider {
    /**
     * Created once on first use; every holder feeds this same subject, so one subscriber sees
     * clicks from all rows.
     */
    private val clickSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override fun getSubject() = clickSubject

    private val requestBuilder: RequestBuilder<PictureDrawable>

    init {
        requestBuilder = Glide
                .with(context)
                .`as`(PictureDrawable::class.java)
                .listener(SvgRequestListener())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
        return SymbolViewHolder(parent, this, requestBuilder)
    }
}
