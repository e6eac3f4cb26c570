package app.nav;

/**
 * Implementations map a navigation id string to its view model.
 */
public interface ViewModelResolver {
    androidx.lifecycle.a0_2 getViewModel(String navId);
}
