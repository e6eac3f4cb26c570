/*
 * Sends a bare signal to dismissSubject when the row is tapped, and to hintSubject when imageView
 * is tapped.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ProjectImageBinding
import app.injection.StringIds
import app.scene.model.AudioOverlayModel
import com.jakewharton.rxbinding4.view.clicks

class MicSceneViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.micSceneItem, adapterView) {
    init {
        (viewDataBinding as ProjectImageBinding).setItem(this)
        // The hasAudioOverlay filter below is checked on each click against the data bound at that
        // moment, so taps on rows without an overlay never reach hintSubject.
        itemView.clicks()
                .map { }
                .subscribe(adapterView.dismissSubject)
        (viewDataBinding as ProjectImageBinding).imageView
                .clicks()
                .map { }
                .filter { (data as AudioOverlayModel).hasAudioOverlay }
                .subscribe(adapterView.hintSubject)
    }
}
