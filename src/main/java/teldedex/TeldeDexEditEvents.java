/*
 * Declares the RxJava event streams an edit dialog emits: text changes, confirm, creation and
 * dismiss.
 */
package teldedex;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface TeldeDexEditEvents extends BaseView<TeldeDexEditDialogFullViewState> {

    public Observable onTextChanged();

    public Observable onConfirm();

    public Observable onCreated();

    public Observable onDismiss();
}
