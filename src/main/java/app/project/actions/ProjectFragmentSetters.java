package app.project.actions;

import blog.storybox.android.features.main.projects.project.ProjectFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.navigation.ProjectActions;
import app.scene.list.SceneAdapter;

import com.tbruyelle.rxpermissions3.RxPermissions;
import project.ProjectPresenter;

/**
 * Set the dependencies for the {@link ProjectFragment} class.
 */
public abstract class ProjectFragmentSetters {

    /**
     * Set the project view model.
     *
     * @param fragment     to set.
     * @param viewModel to assign.
     */
    public static void setViewModel(final ProjectFragment fragment, final ProjectPresenter viewModel) {
        // Each setter writes a fragment field directly and has to run before the fragment reads
        // that field.
        fragment.presenter = viewModel;
    }

    /**
     * Set the permission helper.
     *
     * @param fragment   to set.
     * @param rxPermission to assign.
     */
    public static void setPresenter(final ProjectFragment fragment, final RxPermissions rxPermission) {
        // Stores the permission helper in rxPermission; the view model goes through setViewModel.
        fragment.rxPermission = rxPermission;
    }

    /**
     * Set the scenes adapter.
     *
     * @param fragment      to set.
     * @param scenesAdapter to assign.
     */
    public static void setListener(final ProjectFragment fragment, final SceneAdapter scenesAdapter) {
        // Stores the adapter in scenesAdapter exactly as given.
        fragment.scenesAdapter = scenesAdapter;
    }

    /**
     * Set the project actions.
     *
     * @param fragment to set.
     * @param actions  to assign.
     */
    public static void setActions(final ProjectFragment fragment, final ProjectActions actions) {
        // The actions are stored in the fragment's navigator field.
        fragment.navigator = actions;
    }

    /**
     * Set the fragment result subject.
     *
     * @param fragment it is a fragment.
     * @param subject  to assign.
     */
    public static void setSubject(final ProjectFragment fragment, final PublishSubject subject) {
        // The reference itself is stored, so the fragment and the caller share one subject.
        fragment.fragmentResult = subject;
    }
}
