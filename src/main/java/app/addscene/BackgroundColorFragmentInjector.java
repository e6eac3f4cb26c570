/*
 * Static setters that wire a BackgroundColorFragment by writing its fields directly:
 * injectViewModel fills presenter with the AddSceneViewModel, and injectPresenter fills adapter
 * with the BackgroundAdapter.
 */
package app.addscene;

import app.ui.subject.BackgroundAdapter;

import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;

public abstract class BackgroundColorFragmentInjector {
  public static void injectViewModel(final BackgroundColorFragment object,
      final AddSceneViewModel viewModel) {
    object.presenter = viewModel;
  }

  public static void injectPresenter(final BackgroundColorFragment object,
      BackgroundAdapter presenter) {
    object.adapter = presenter;
  }
}
