package app.injection;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Smallest component here: only ViewWithFragmentComponent plus the shared GeneratedComponent.
 */
public abstract class RepositoryComponent implements ViewWithFragmentComponent, GeneratedComponent {

}
