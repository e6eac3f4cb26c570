package app.rx2

import android.os.Parcelable

/**
 * What a screen asks of its presenter over its lifecycle: attach on start, unbind on stop, destroy
 * with the view, and its state saved and restored across recreation.
 */
interface BasePresenter {
    fun getState(): Parcelable

    fun restoreState(state: Parcelable?)

    fun attach(view: BaseView<*>)

    fun unbind()

    fun destroy()
}
