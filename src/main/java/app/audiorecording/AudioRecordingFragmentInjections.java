/*
 * Assigns a ProjectEditorStore to the fragment's presenter field through one static method, so an
 * injector can set that dependency from outside.
 */
package app.audiorecording;

import blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment;

// Injections for blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment
public abstract class AudioRecordingFragmentInjections {
  public static void injectPresenter(AudioRecordingFragment fragment,
      ProjectEditorStore presenter) {
    fragment.presenter = presenter;
  }
}
