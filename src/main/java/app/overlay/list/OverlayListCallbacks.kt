package app.overlay.list

import io.reactivex.rxjava3.subjects.PublishSubject

/** The overlay timeline's clicks, one subject per row kind and button (written from the adapter and its view holders). */
interface OverlayListCallbacks {
    val textClicks: PublishSubject<Any>
    val textDeleteClicks: PublishSubject<Any>
    val textEditClicks: PublishSubject<Any>
    val teldeDexClicks: PublishSubject<Any>
    val teldeDexDeleteClicks: PublishSubject<Any>
    val teldeDexEditClicks: PublishSubject<Any>
    val symbolClicks: PublishSubject<Any>
    val symbolDeleteClicks: PublishSubject<Any>
}
