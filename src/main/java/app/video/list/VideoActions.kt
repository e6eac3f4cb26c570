package app.video.list

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.subjects.PublishSubject

/** What a video card reports: a tap on the card, on its options ("show more") and on play. */
interface VideoActions {
    val clickSubject: PublishSubject<Video>
    val showMoreSubject: PublishSubject<Video>
    val playSubject: PublishSubject<Video>
}
