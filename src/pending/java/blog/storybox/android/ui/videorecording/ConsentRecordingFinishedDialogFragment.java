/*
 * Shows the result of a consent recording and lets the user view, discard or keep it. p0 reads the
 * scene and video path from the arguments and locks the screen orientation. openVideo hands the
 * file to an external viewer, and deleteVideoFile removes it and dismisses. saveVideo attaches the
 * file to the scene and saves it, then dismisses and goes back twice; a failure shows a snackbar
 * and leaves the dialog open.
 */
package blog.storybox.android.ui.videorecording;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import blog.storybox.android.R;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class ConsentRecordingFinishedDialogFragment extends BaseRecordingFinishedFragment {

    Navigator navigator;
    ProjectDao repository;
    private Scene scene;
    private File videoFile;

    @Override
    public String getDescription() {
        return getString(R.string.video_recorded_description);
    }

    @Override
    public String getTitle() {
        return getString(R.string.consent_recorded);
    }

    @Override
    public void openVideo() {
        // The FileProvider authority is the package name, so the provider declared for the app
        // must use that authority.
        Uri fileUri = FileProvider.getUriForFile(p1(), p1().getPackageName(), videoFile);

        Intent viewIntent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(fileUri, "video/*");
        // Without the read grant, the receiving app could not open the content URI.
        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(viewIntent);
    }

    @Override
    public void deleteVideoFile() {
        // deleteQuietly raises no exception when the file is missing or cannot be deleted, so
        // dismiss always follows.
        FileUtils.deleteQuietly(videoFile);
        dismiss();
    }

    @Override
    public void saveVideo() {
        try {
            k.a.a.a("save");
            Project project = repository.findProjectById(scene.getProjectId()).c();
            // Only the file's name, not its full path, is stored, together with the project it
            // belongs to.
            scene.setVideoLocation(videoFile.getName(), project);
            repository.saveScene(scene).c();
            k.a.a.a("save - onChangedScenes");
            dismiss();
            k.a.a.a("save - dismiss");
            // The two back steps leave both this result and the screen behind it.
            navigator.navigateBack();
            navigator.navigateBack();
        } catch (Exception e) {
            k.a.a.d(e, "Error saving video");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.save_video_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        scene = (Scene) p().getSerializable("scene");
        videoFile = new File(p().getString("path", ""));
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(k().getApplicationContext());
        Orientation orientation = (Orientation) p().getSerializable("orientation");
        o1().setRequestedOrientation(orientation == Orientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
