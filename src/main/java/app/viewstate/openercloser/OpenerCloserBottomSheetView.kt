package app.viewstate.openercloser

import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/** The opener/closer sheet's inputs, as ScenePickerPresenter reads them. */
interface OpenerCloserBottomSheetView : BaseView<OpenerCloserBottomsheetDialogFullViewState> {
    /** The scene the sheet was opened for, with the orientation of its project. */
    fun onCreated(): Observable<SceneOrientation>

    fun onDismiss(): Observable<*>

    /** The done button: the selected video becomes the scene's take (none selected removes it). */
    fun onAddScene(): Observable<*>

    /** A tap on a video of the list. */
    fun onSelected(): Observable<*>
}
