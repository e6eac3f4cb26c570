/*
 * Shows a finished regular take and saves, discards or opens it. p0 reads the scene, project,
 * video path, preferences, the face_detected and new_camera flags, and the orientation. saveVideo
 * first frees the third take's file when needed, then stores the scene and project and shows the
 * multi-take info once. After that it either starts a GDPR scene recording or goes back twice.
 * deleteVideoFile removes the file and goes back once.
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
import blog.storybox.android.ui.common.MultiTakeDialog;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.schedulers.Schedulers;

import org.apache.commons.io.FileUtils;

import java.io.File;

public class VideoRecordingFinishedDialogFragment extends BaseVideoFinishedFragment {

    ProjectDao repository;
    Navigator navigator;
    private Scene scene;
    private Project project;
    private File videoFile;
    private SharedPreferences preferences;
    private boolean faceDetected;
    private boolean newCamera;

    @Override
    public String getDescription() {
        return getString(R.string.video_recorded_description);
    }

    @Override
    public String getTitle() {
        return getString(R.string.video_recorded);
    }

    @Override
    public void openVideo() {
        Uri fileUri = FileProvider.getUriForFile(p1(), p1().getPackageName(), videoFile);

        Intent viewIntent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(fileUri, "video/*");
        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(viewIntent);
    }

    @Override
    public void deleteVideoFile() {
        FileUtils.deleteQuietly(videoFile);
        navigator.navigateBack();
    }

    @Override
    public void saveVideo() {
        try {
            k.a.a.a("save");
            if (!scene.isOriginalVideo()) {
                // Only a list of exactly three takes triggers the deletion of the file at index 2;
                // two or four takes delete nothing. The list entry itself is not removed here.
                if (scene.getVideos().size() == 3) {
                    File oldFile = new File(project.getDataFolder(), scene.getVideos().get(2).getVideoLocation());
                    if (oldFile.exists()) {
                        k.a.a.a("save - delete file");
                        FileUtils.deleteQuietly(oldFile);
                    }
                }
            }

            Project project = this.project;
            // Only the file name is stored, relative to this project.
            scene.setVideoLocation(videoFile.getName(), this.project);
            // Storage failures are logged and reported, and the info dialog and navigation are skipped.
            try {
                // The scene is written first, then the project runs onChangedScenes and is written
                // too.
                repository.updateScene(scene).c();
                project.onChangedScenes();
                repository.updateProject(project).z(Schedulers.c()).c();
            } catch (Throwable e) {
                k.a.a.c(e);
                Snackbar.make(k().findViewById(android.R.id.content), R.string.save_video_error, Snackbar.LENGTH_LONG).show();
                return;
            }

            // The preference defaults to true, so the dialog appears on the first save and is then
            // switched off for later saves.
            boolean showInfo = preferences.getBoolean("show_multitake_video_info", true);
            if (showInfo) {
                new MultiTakeDialog().b2(w(), "multi-take_dialog");
                preferences.edit()
                        .putBoolean("show_multitake_video_info", false)
                        .apply();
            }

            // A detected face leads to recording a new GDPR scene for the project, and newCamera
            // picks which recording screen is used and is passed on.
            if (faceDetected) {
                if (newCamera) {
                    navigator.getNavController().r(FinishedDirections.toNewVideoRecording(Scene.newGDPRScene(project), newCamera));
                } else {
                    navigator.getNavController().r(FinishedDirections.toVideoRecording(Scene.newGDPRScene(project), newCamera));
                }
            } else {
                navigator.navigateBack();
                navigator.navigateBack();
            }
        } catch (Exception e) {
            k.a.a.d(e, "Error saving video");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.save_video_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        scene = (Scene) p().getSerializable("scene");
        project = repository.findProjectById(scene.getProjectId()).c();
        videoFile = new File(p().getString("path", ""));
        preferences = PreferenceManager.getDefaultSharedPreferences(k().getApplicationContext());
        faceDetected = p().getBoolean("face_detected");
        newCamera = p().getBoolean("new_camera");
        Orientation orientation = (Orientation) p().getSerializable("orientation");
        o1().setRequestedOrientation(orientation == Orientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
