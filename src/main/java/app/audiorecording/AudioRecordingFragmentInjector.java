/*
 * Declares the one inject method that an injector implements to set up an AudioRecordingFragment.
 */
package app.audiorecording;

import blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment;

// Injector for blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment
public interface AudioRecordingFragmentInjector {
  void inject(AudioRecordingFragment fragment);
}
