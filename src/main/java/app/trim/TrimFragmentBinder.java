/*
 * Writes a SceneTrimPresenter into TrimFragment's presenter field for an injector.
 */
package app.trim;

import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;

public abstract class TrimFragmentBinder {
  public static void setPresenter(TrimFragment fragment, SceneTrimPresenter presenter) {
    fragment.presenter = presenter;
  }
}
