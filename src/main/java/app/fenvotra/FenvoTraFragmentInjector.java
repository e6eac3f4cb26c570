/*
 * Static setters that each write one collaborator straight into a FenvoTraFragment field. Method
 * names do not match the fields they fill: setViewModelFactory fills adapter, setEventSubject
 * fills fragmentResult, and setImageLoader fills rxPermission.
 */
package app.fenvotra;

import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment;

import app.navigation.ProjectActions;
import app.scene2.SceneVideoAdapter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class FenvoTraFragmentInjector {

    public static void setViewModelFactory(FenvoTraFragment fragment, SceneVideoAdapter adapter) {
        fragment.adapter = adapter;
    }

    /**
     * The subject is stored exactly as passed in, raw-typed, with no wrapping.
     */
    public static void setEventSubject(FenvoTraFragment fragment, PublishSubject subject) {
        fragment.fragmentResult = subject;
    }

    public static void setNavigator(FenvoTraFragment fragment, ProjectActions navigator) {
        fragment.navigator = navigator;
    }

    public static void setPresenter(FenvoTraFragment fragment, SceneEditorViewModel presenter) {
        fragment.presenter = presenter;
    }

    public static void setImageLoader(FenvoTraFragment fragment, RxPermissions rxPermission) {
        fragment.rxPermission = rxPermission;
    }

}
