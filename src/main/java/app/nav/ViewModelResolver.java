/*
 * Contract mapping a navigation id string to an androidx ViewModel.
 */
package app.nav;

public interface ViewModelResolver {
    androidx.lifecycle.ViewModel getViewModel(String navId);
}
