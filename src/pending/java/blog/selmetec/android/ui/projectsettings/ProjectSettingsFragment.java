/*
 * Lets the user edit one project's settings, either its name or its background sound depending on
 * the onlyMusic argument. onCreate reads the project and that flag from the arguments, and
 * onResume uses them to set up the preferences. In sound mode the sound dialog opens on every
 * resume, each tapped choice is previewed through one shared MediaPlayer, and closing the dialog
 * leaves the screen. Changes are saved through the project DAO with a blocking call. Playback is
 * stopped on pause, and the player is released on destroy.
 */
package blog.selmetec.android.ui.projectsettings;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import blog.selmetec.android.R;
import blog.selmetec.android.data.sources.room.ProjectDao;
import blog.selmetec.android.model.BackgroundSound;
import blog.selmetec.android.model.Project;
import blog.selmetec.android.ui.common.ChoiceDialogFragment;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import k.a.a;

public class ProjectSettingsFragment extends SettingsPreferenceFragment {

  /**
   * DAO used to save the project. Nothing shown here assigns it, so it must be set before a
   * preference change fires.
   */
  ProjectDao projectRepository;

  private Project project;

  /**
   * Created lazily by playSound. After each stopSound it is reset and reused, and only onDestroy
   * releases it and sets it to null.
   */
  private MediaPlayer mediaPlayer;

  private DialogInterface.OnClickListener soundClickListener;
  private DialogInterface.OnDismissListener soundDismissListener;
  /**
   * One-shot timer that stops playback after a given number of seconds. It is replaced each time a
   * sound finishes preparing.
   */
  private Timer timer;
  /**
   * When true, only the sound setting is active and closing the sound dialog also closes this
   * screen.
   */
  private boolean onlyMusic;

  private void showSoundDialog() {
    // Checking the tag first keeps resume and a preference click from stacking two sound dialogs.
    if (getFragmentManager().findFragmentByTag("blog.selmetec.android.ui.projectsettings.SOUND_DIALOG") != null) {
      //avoid double dialog
      return;
    }
    if (soundClickListener == null) {
      soundClickListener = new DialogInterface.OnClickListener() {
        @Override public void onClick(final DialogInterface dialog, final int index) {
          stopSound();
          // Index 0 is the no-sound entry and only stops playback. Index i counts sounds from 1,
          // so with three available sounds, index 2 gives count 1 and plays the second one.
          if (index > 0) {
            int count = index - 1;
            if (count < project.videoProject.availableBackgroundSounds.size()) {
              int counter = 0;
              for (BackgroundSound sound : project.videoProject.availableBackgroundSounds) {
                if (counter == count) {
                  String filename = sound.getFileName();
                  if (!TextUtils.isEmpty(filename)) {
                    playSound(project.getMusicFolder() + File.separator + filename, -1, 1.0f);
                  }
                  break;
                }
                counter++;
              }
            } else {
              playSound(project.getMusicFolder() + File.separator + project.videoProject.backgroundSound.getFileName(), -1, 1.0f);
            }
          }
        }
      };
    }
    if (soundDismissListener == null) {
      soundDismissListener = new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(final DialogInterface dialog) {
          stopSound();
          // In sound-only mode the dialog is the whole screen, so dismissing it goes back.
          if (onlyMusic) {
            ComponentActivity act = getActivity();
            if (act != null) {
              act.onBackPressed();
            }
          }
        }
      };
    }
    ChoiceDialogFragment soundFragment = ChoiceDialogFragment.newInstance("sound", soundDismissListener, soundClickListener);
    soundFragment.setTargetFragment(this, 0);
    soundFragment.show(getFragmentManager(), "blog.selmetec.android.ui.projectsettings.SOUND_DIALOG");
  }

  /**
   * Seconds of 0 or less plays until stopped; every call in this class passes -1, so no stop timer
   * is scheduled. The panning value is applied to both the left and right volume.
   */
  private void playSound(String path, long seconds, float panning) {
    try {
      if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();
      }
      // Playback starts only once the asynchronous prepare completes. Any failure, such as a
      // missing file, is swallowed and nothing plays.
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(final MediaPlayer mp) {
          mp.start();
          if (timer != null) {
            timer.cancel();
          }
          if (seconds > 0) {
            TimerTask timerTask = new TimerTask() {
              @Override public void run() {
                stopSound();
              }
            };
            timer = new Timer();
            timer.schedule(timerTask, seconds * 1000L);
          }
        }
      });
      // The player must be in its idle state here, which stopSound's reset ensures between calls.
      mediaPlayer.setDataSource(path);
      mediaPlayer.setVolume(panning, panning);
      mediaPlayer.prepareAsync();
    } catch (Exception ignored) {
    }
  }

  private void stopSound() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      // Reset returns the player to idle so the next playSound can set a new data source.
      mediaPlayer.reset();
    }
  }

  @Override public void onPause() {
    stopSound();
    super.onPause();
  }

  @Override public void onDestroy() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();

    // This cast assumes the project_settings XML declares the "name" key as an EditTextPreference;
    // the "sound" and "sound-volume" keys below rely on the same kind of match.
    EditTextPreference name = (EditTextPreference) findPreference("name");
    if (!onlyMusic) {
      // The new title is saved to the project, summary and text, then written with a blocking
      // update. Returning true even on failure lets the preference keep the new value.
      name.setOnPreferenceChangeListener((preference, newValue) -> {
        try {
          project.videoProject.name = (String) newValue;
          preference.setSummary((String) newValue);
          name.setText((String) newValue);
          projectRepository.updateProject(project).blockingGet();
        } catch (Exception e) {
          a.d(e, "Error updating title");
        }
        return true;
      });
      name.setSummary(project.videoProject.name);
      name.setText(project.videoProject.name);
    } else {
      name.setEnabled(false);
    }

    ListPreference sound = (ListPreference) findPreference("sound");
    if (onlyMusic) {
      sound.setOnPreferenceChangeListener((preference, newValue) -> {
        try {
          // Sounds are matched by display name, so the no-sound entry clears the selection. If the
          // background sound and an available sound share a name, the available one wins, because
          // the loop runs after the background check.
          if (!TextUtils.equals(getString(R.string.no_sound_title), newValue.toString())) {
            if (project.videoProject.backgroundSound != null
                && TextUtils.equals(newValue.toString(), project.videoProject.backgroundSound.name)) {
              project.videoProject.selectedBackgroundSound = project.videoProject.backgroundSound;
            }
            for (BackgroundSound backgroundSound : project.videoProject.availableBackgroundSounds) {
              if (TextUtils.equals(newValue.toString(), backgroundSound.name)) {
                project.videoProject.selectedBackgroundSound = backgroundSound;
                break;
              }
            }
          } else {
            project.videoProject.selectedBackgroundSound = null;
          }
          // The project is saved before the summary changes, so a failed save still updates the
          // summary only if the exception comes after it.
          projectRepository.updateProject(project).blockingGet();
          preference.setSummary(newValue.toString());
        } catch (Exception e) {
          a.d(e, "Error updating sound");
        }
        return true;
      });
      // Builds the entry list as no-sound first, then each available sound, then the background
      // sound, with empty names shown as the unknown-name string. For example, sounds A and B plus
      // background C give [none, A, B, C]. Entries and values are the same strings.
      String[] soundsStrings = Observable.fromIterable(
          project.videoProject.availableBackgroundSounds == null ? Collections.emptyList() : project.videoProject.availableBackgroundSounds)
          .concatWith(project.videoProject.backgroundSound == null ? Observable.empty() : Observable.just(project.videoProject.backgroundSound))
          .map(backgroundSound -> TextUtils.isEmpty(backgroundSound.name) ? getString(R.string.sound_unknown_name) : backgroundSound.name).toList()
          .map(list -> {
            list.add(0, getString(R.string.no_sound_title));
            return list;
          }).map(list -> list.toArray(new String[list.size()])).blockingGet();
      sound.setEntries(soundsStrings);
      sound.setEntryValues(soundsStrings);
      // An unnamed selection maps to the unknown-name string, matching how unnamed entries were
      // labelled above.
      if (project.videoProject.selectedBackgroundSound != null) {
        String sel;
        if (TextUtils.isEmpty(project.videoProject.selectedBackgroundSound.name)) {
          sel = getString(R.string.sound_unknown_name);
        } else {
          sel = project.videoProject.selectedBackgroundSound.name;
        }
        sound.setValue(sel);
        sound.setSummary(sel);
      } else {
        sound.setValue(getString(R.string.no_sound_title));
        sound.setSummary(getString(R.string.no_sound_title));
      }

      showSoundDialog();
    } else {
      sound.setEnabled(false);
    }

    SeekBarPreference soundVolume = (SeekBarPreference) findPreference("sound-volume");
    // The volume slider is always disabled, whatever the mode.
    soundVolume.setEnabled(false);
  }

  @Override public void onCreatePreferences(Bundle bundle, String rootKey) {
    addPreferencesFromResource(R.xml.project_settings);
  }

  @Override public void onDisplayPreferenceDialog(Preference preference) {
    // The stock list dialog for "sound" is replaced by the custom choice dialog, which previews
    // sounds as they are tapped.
    if (preference.getKey().equals("sound")) {
      showSoundDialog();
    } else {
      super.onDisplayPreferenceDialog(preference);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both arguments must be present before onResume runs, since it reads project fields directly.
    project = (Project) getArguments().getSerializable("project");
    onlyMusic = getArguments().getBoolean("onlyMusic");
  }
}
