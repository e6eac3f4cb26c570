/*
 * Declares the untyped Rx streams an input dialog view emits (results, cancels, submits,
 * creation), on top of BaseView typed with the dialog's full view state.
 */
package app.inputdialog;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface InputDialogEvents extends BaseView<InputBottomSheetDialogFullViewState> {

    Observable observeResults();

    Observable observeCancels();

    Observable observeSubmits();

    Observable onCreated();
}
