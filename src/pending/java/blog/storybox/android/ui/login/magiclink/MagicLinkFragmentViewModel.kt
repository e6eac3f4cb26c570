/*
 * Sends a magic-link request for an email address and reports the result on the main thread
 * through two events that MagicLinkFragment observes.
 */
package blog.storybox.android.ui.login.magiclink

import androidx.lifecycle.MutableLiveData
import blog.storybox.android.data.source.RestDataSource
import blog.storybox.android.ui.common.BaseViewModel
import blog.storybox.android.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class MagicLinkFragmentViewModel(
    private val restDataSource: RestDataSource,
) : BaseViewModel() {

    val success = SingleLiveEvent<Boolean>()
    /**
     * Carries the stream's failure; MagicLinkFragment only logs it.
     */
    val error = SingleLiveEvent<Throwable>()

    /**
     * A completed response sets success to its isSuccessful flag, false included. Only a failed
     * stream sets error.
     */
    fun sendMagicLink(email: String) {
        // Each call starts its own request and passes its subscription to addDisposable. Results
        // move to the main thread first, because the events are assigned through value rather than
        // posted.
        addDisposable(
            restDataSource.sendMagicLink(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> success.value = response.isSuccessful },
                    { e -> error.value = e },
                ),
        )
    }
}
