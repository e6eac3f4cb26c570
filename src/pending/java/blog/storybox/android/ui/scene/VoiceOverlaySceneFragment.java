/*
 * Screen for a project's voice-overlay scene: it loads the scene and its project, points the
 * scene's video at the project's audio overlay, and exposes the scene to data binding through an
 * observable holder. The binding reads its description text and button colour from this fragment,
 * and the fab calls generatePreview. A preview is built only when every scene and sub-scene is
 * covered. The resumed, previewReady and previewInProgress flags make sure a preview that finishes
 * while the screen is not resumed is opened on the next resume, not lost.
 */
package blog.storybox.android.ui.scene;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.m;
import androidx.databinding.p;

import blog.storybox.android.Application.Keys;
import blog.storybox.android.R;
import blog.storybox.android.binding.FragmentVoiceOverlaySceneBinding;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class VoiceOverlaySceneFragment extends BaseSceneFragment {
    private Project project;
    /**
     * Holds the current scene in an observable field so the layout refreshes whenever loadScene
     * sets a new scene.
     */
    public class SceneHolder {
        public ObservableField<Scene> sceneObservable = new ObservableField<>();

        public SceneHolder() {
            new m();
        }
    }
    Navigator navigator;
    ProjectDao sceneRepository;
    /**
     * True between M0 and N0; decides whether a finished preview opens at once or waits.
     */
    private boolean resumed;
    private SceneHolder sceneHolder;
    private Scene scene;
    /**
     * Set when a preview finished while not resumed; consumed by M0.
     */
    private boolean previewReady;
    /**
     * Guards against starting a second preview dialog while one is running.
     */
    private boolean previewInProgress;
    public VoiceOverlaySceneFragment() {
        super(R.layout.fragment_voice_overlay_scene);
    }

    /**
     * Picks one of three texts: missing preview when no scene is loaded or the project has no
     * preview location, missing overlay when there is a preview but no overlay, otherwise the
     * normal overlay description.
     */
    public String getDescription() {
        if(scene != null && !TextUtils.isEmpty(project.videoProject.videoPreviewLocation)) {
            if(TextUtils.isEmpty(project.videoProject.audioOverlayLocation)) {
                return L(R.string.audio_overlay_description_missing);
            } else {
                return L(R.string.audio_overlay_description);
            }
        } else {
            return L(R.string.audio_overlay_description_missing_preview);
        }
    }

    /**
     * Shows the fab greyed out until hasSceneVideos passes, matching the check generatePreview
     * makes.
     */
    public ColorStateList getFabColor() {
        if(!hasSceneVideos(project)) {
            return ColorStateList.valueOf(ContextCompat.getColor(r(), R.color.fab_disabled));
        } else {
            return ColorStateList.valueOf(ContextCompat.getColor(r(), R.color.btn_rounded_rectangle));
        }
    }

    /**
     * True only for a non-empty scene list where each scene has sub-scenes, a video or is a
     * background, and each sub-scene of a non-empty list has a video or is a background. Example:
     * scene A with a video plus scene B whose only sub-scene has neither gives false. A scene with
     * an empty, non-null sub-scene list passes.
     */
    private boolean hasSceneVideos(Project project) {
        boolean allSceneVideos = project.videoProject.sceneList != null && project.videoProject.sceneList.size() > 0;
        for(int i = 0; allSceneVideos && i < project.videoProject.sceneList.size(); i++) {
            Scene scene = project.videoProject.sceneList.get(i);
            if(scene.subScenes != null || !TextUtils.isEmpty(scene.getVideoLocation()) || scene.isBackground) {

            } else {
                allSceneVideos = false;
                break;
            }
            if(scene.subScenes != null && scene.subScenes.size() > 0) {
                boolean subSceneVideoMissing = false;
                for(int j = 0; j < scene.subScenes.size(); j++) {
                    Scene subScene = scene.subScenes.get(j);
                    if(!TextUtils.isEmpty(subScene.getVideoLocation()) || subScene.isBackground) {

                    } else {
                        allSceneVideos = false;
                        subSceneVideoMissing = true;
                        break;
                    }
                }
                if(subSceneVideoMissing) {
                    return false;
                }
            }
        }
        return allSceneVideos;
    }

    /**
     * On success the preview opens now if resumed, otherwise previewReady defers it to M0; on
     * failure the flag is reset, the error logged and a snackbar shown. A null or false result
     * only clears the flag.
     */
    public void generatePreview() {
        if(!hasSceneVideos(project)) {
            Snackbar.y(k().findViewById(android.R.id.content), R.string.sub_scenes_missing, Snackbar.LENGTH_LONG).u();
        } else {
            if(!previewInProgress) {
                previewInProgress = true;
                SceneDialogs.showVideoPreviewDialog(w(), project, success -> {
                    previewInProgress = false;
                    if(success != null && success) {
                        if(resumed) {
                            openPreview();
                        } else {
                            previewReady = true;
                        }
                    }
                }, throwable -> {
                    previewInProgress = false;
                    k.a.a.d(throwable, "Error creating video preview");
                    Snackbar.y(k().findViewById(android.R.id.content), R.string.video_preview_creation_error, Snackbar.LENGTH_LONG).u();
                });
            }
        }
    }

    private void openPreview() {
        try {
            // Navigation errors are logged instead of thrown, so a failed transition leaves the
            // screen in place.
            navigator.getNavController().r(PreviewDirections.toPreview(project, Keys.VOICE_OVERLAY));
        } catch(Exception e) {
            k.a.a.b("VoiceOverlaySceneFragment - onPreviewCreated - Exception after dismissing dialog: %s", e);
        }
    }

    @Override
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        y1(true);
        sceneHolder = new SceneHolder();
        loadScene();
    }

    /**
     * Does nothing when no scene was passed. Otherwise fetches the project by the scene's project
     * id, copies its audio overlay location into the scene and saves it; a failed save is ignored
     * so the holder is still updated.
     */
    private void loadScene() {
        Scene scene = (Scene) p().getSerializable("scene");
        if(scene != null) {
            this.scene = scene;
            project = (Project) sceneRepository.findProject(scene.getProjectId()).c();
            scene.setVideoLocation(project.videoProject.audioOverlayLocation, project);
            try {
                sceneRepository.updateScene(scene).c();
            } catch (Throwable ignored) {}
            sceneHolder.sceneObservable.set(scene);
        }
    }

    @Override
    public void M0() {
        super.M0();
        resumed = true;
        // A deferred preview takes priority; otherwise the scene is reloaded, picking up any
        // change to the project's overlay location.
        if(previewReady) {
            previewReady = false;
            openPreview();
        } else {
            loadScene();
        }
    }

    @Override
    public void N0() {
        super.N0();
        resumed = false;
    }

    @Override
    public void O0(View view, Bundle savedInstanceState) {
        super.O0(view, savedInstanceState);
        ((FragmentVoiceOverlaySceneBinding) binding).setHolder(sceneHolder);
        ((FragmentVoiceOverlaySceneBinding) binding).setFragment(this);
        ((FragmentVoiceOverlaySceneBinding) binding).m(new p() {
            @Override
            public void a(ViewDataBinding viewDataBinding) {
                super.a(viewDataBinding);
                // turn lines that start with a bullet marker into bullet spans
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, F().getDisplayMetrics());
                SpannableStringBuilder content = new SpannableStringBuilder();
                for(String line: ((FragmentVoiceOverlaySceneBinding) binding).descriptionText.getText().toString().split("\n")) {
                    if(line == null || line.length() == 0) {
                        content.append("\n");
                    } else if(Character.isLetter(line.charAt(0)) || Character.isDigit(line.charAt(0))) {
                        content.append(line).append("\n");
                    } else {
                        line = line.substring(2); //remove the bullet marker from the line
                        int start = content.length();
                        // The span covers the line plus its newline. Example: "• Record" becomes
                        // "Record", start 0, end 7.
                        int end = start + line.length() + 1;
                        content.append(line).append("\n");
                        Object bulletspan = new BulletSpan(margin);
                        content.setSpan(bulletspan, start, end, 0);
                    }
                }
                ((FragmentVoiceOverlaySceneBinding) binding).descriptionText.setText(content.subSequence(0, Math.max(0, content.length() - 1)));
                ((FragmentVoiceOverlaySceneBinding) binding).I(this);
            }
        });
    }
}
