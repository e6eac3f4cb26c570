/*
 * Contract for a component that supplies a SelectMusicFragment's dependencies in one inject call.
 */
package app.music;

import blog.selmetec.android.features.main.projects.music.SelectMusicFragment;

public interface SelectMusicInjector {
  public void inject(final SelectMusicFragment fragment);
}
