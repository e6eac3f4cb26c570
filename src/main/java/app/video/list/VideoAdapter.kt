/*
 * Builds the row holders for a video list and exposes three video event streams: click, show-more
 * and play. Each holder gets this adapter as its action sink and shares one Picasso instance.
 */
package app.video.list

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import blog.selmetec.data.cdm.video.Video
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.subjects.PublishSubject

class VideoAdapter(private val picasso: Picasso) :
        ItemListAdapter(), VideoActions {

    override val clickSubject: PublishSubject<Video> by lazy { PublishSubject.create<Video>() }
    override val showMoreSubject: PublishSubject<Video> by lazy { PublishSubject.create<Video>() }
    override val playSubject: PublishSubject<Video> by lazy { PublishSubject.create<Video>() }


    /**
     * Every row is built the same way, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(parent, this, picasso)
    }

}
