/*
 * Collects Hilt's activity-level interfaces and MainActivityMembersInjector into one abstract,
 * empty class, so a concrete subclass must implement injectMainActivity and every other inherited
 * abstract method.
 */
package app.injection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent
        implements MainActivityMembersInjector, dagger.hilt.android.components.ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

}
