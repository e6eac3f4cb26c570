/*
 * Contract for a component that supplies a BackgroundColorFragment's dependencies through a single
 * inject call.
 */
package app.addscene;

import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;

public interface BackgroundColorInjector {
  public void inject(final BackgroundColorFragment fragment);
}
