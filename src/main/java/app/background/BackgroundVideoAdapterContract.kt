package app.background

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The video list's shared click stream, which its view holders feed with the video clicked.
 */
interface BackgroundVideoAdapterContract {
    val clickSubject: PublishSubject<BackgroundVideoModel>
}
