/*
 * Declares the RxJava event streams an import-media view emits, from lifecycle through import
 * success, failure and cancel.
 */
package importmedia;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface ImportMediaEvents extends BaseView<ImportMediaFullViewState> {

    public Observable onResumed();

    public Observable onImported();

    public Observable onCancelled();

    public Observable onFailed();

    public Observable onPaused();

    public Observable onCreated();
}
