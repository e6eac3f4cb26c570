/*
 * Dialog offered after an audio recording, whose actions open, discard or keep the recorded file.
 * p0 takes the project and the recording's path from a bundle; a missing path gives a File with an
 * empty name. Both keeping and discarding navigate back through the Navigator. Each then calls
 * resetRecording on the first entry of a fragment list cast to AudioRecordingFragment, passing
 * true after a discard and false after a save.
 */
package blog.storybox.android.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.model.Project;
import blog.storybox.android.ui.audiorecording.AudioRecordingFragment;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class AudioRecordingFinishedDialogFragment extends OptionsDialogFragment {

  Navigator callback;
  ProjectDao projectDao;

  private File audioFile;
  private Project project;

  @Override
  public void K0() {
    super.K0();
  }

  @Override
  public void M0() {
    super.M0();
  }

  @Override
  public void N0() {
    super.N0();
  }

  @Override
  public String getPositiveText() {
    return L(blog.storybox.android.R.string.how_to_continue);
  }

  @Override
  public String getTitleText() {
    return L(blog.storybox.android.R.string.capture_finished);
  }

  @Override
  public void openAudioFile() {
    // The URI authority is the package name, so a FileProvider must be registered under that
    // authority. The read-permission flag lets the receiving app open the file.
    Uri pp = FileProvider.getUriForFile(p1(), p1().getPackageName(), audioFile);
    Intent intent = new Intent(Intent.ACTION_VIEW)
        .setDataAndType(pp,
            "audio/*");
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    K1(intent);
  }

  @Override
  public void discardRecording() {
    org.apache.commons.io.b.k(audioFile);

    callback.navigateBack();

    // The cast requires that entry to be an AudioRecordingFragment; anything else throws
    // ClassCastException.
    AudioRecordingFragment audioRecordingFragment = (AudioRecordingFragment) C().q().g0().get(0);
    audioRecordingFragment.resetRecording(true);
  }

  @Override
  public void saveRecording() {
    try {
      // The earlier overlay file is deleted once the project is updated. Only the new file's name
      // is stored, resolved later against the data folder.
      String previousLocation = project.videoProject.audioOverlayLocation;
      project.videoProject.audioOverlayLocation = audioFile.getName();
      project.videoProject.audioOverlayEnabled = true;
      projectDao.updateProject(project).c();
      // The old file is removed only when the previous location is non-empty and differs from the
      // new name, so saving over the same name keeps the file.
      if (!TextUtils.isEmpty(previousLocation) && !previousLocation.equals(audioFile.getName())) {
        File file = new File(project.getDataFolder(), previousLocation);
        if (file.exists()) {
          org.apache.commons.io.b.k(file);
        }
      }

      callback.navigateBack();
      AudioRecordingFragment audioRecordingFragment = (AudioRecordingFragment) C().q().g0().get(0);
      audioRecordingFragment.resetRecording(false);
    } catch (Exception ex) {
      // Any exception above is logged and reported with a long Snackbar. Steps already done, such
      // as the project update or navigating back, are not undone.
      k.a.a.d(ex, "Error saving audio");
      int messageResId = blog.storybox.android.R.string.save_audio_error;
      Snackbar.make(k().findViewById(android.R.id.content), messageResId, Snackbar.LENGTH_LONG).u();
    }
  }

  @Override
  public void p0(Bundle savedInstanceState) {
    super.p0(savedInstanceState);
    Bundle b = p();
    project = (Project) b.getSerializable("project");
    audioFile = new File(b.getString("path", ""));
  }

  @Override
  public void u0() {
    super.u0();
  }
}
