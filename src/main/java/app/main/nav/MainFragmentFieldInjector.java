/*
 * Writes dependencies straight into a MainFragment's fields. injectViewModel stores an
 * RxPermissions in rxPermission, injectPresenter stores a MainPresenter in presenter, and
 * injectEventSubject stores a PublishSubject in fragmentResult.
 */
package app.main.nav;

import blog.selmetec.android.features.main.MainFragment;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class MainFragmentFieldInjector {
    public static void injectViewModel(MainFragment instance, RxPermissions value) {
        instance.rxPermission = value;
    }
    public static void injectPresenter(MainFragment instance, MainPresenter value) {
        instance.presenter = value;
    }
    /**
     * The subject is stored as given, so the fragment and whoever supplied it share the same
     * instance.
     */
    public static void injectEventSubject(MainFragment instance, PublishSubject value) {
        instance.fragmentResult = value;
    }
}
