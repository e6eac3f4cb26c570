/*
 * Static setters that wire a SelectMusicFragment by writing its fields: injectViewModel fills
 * presenter with the SelectMusicViewModel, and injectPresenter fills musicAdapter with the
 * MusicAdapter.
 */
package app.music;

import ui.music.MusicAdapter;

import blog.selmetec.android.features.main.projects.music.SelectMusicFragment;

public abstract class SelectMusicFragmentInjector {
  public static void injectViewModel(final SelectMusicFragment object,
      final SelectMusicViewModel viewModel) {
    object.presenter = viewModel;
  }

  public static void injectPresenter(final SelectMusicFragment object, MusicAdapter presenter) {
    object.musicAdapter = presenter;
  }
}
