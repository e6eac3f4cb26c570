/*
 * Shows and edits one story scene: its recorded takes, a main and a sample video player, a
 * description with bullet lines, sound and background-color settings, and entry points for
 * capturing or importing images and videos. loadScene re-reads the scene and its project from
 * ProjectDao by the id in the fragment arguments, then refreshes the Observables and the takes
 * adapter. It runs in onCreate, onViewCreated and onResume, so each visit shows stored data.
 * Changes to the scene are saved through ProjectDao, usually followed by project.onChangedScenes,
 * a project save, and a reload navigation that passes the original arguments on. Image and video
 * picking is split between the choice dialogs here and onActivityResult, keyed by request codes 0,
 * 1 and 2 and the cropper's request code.
 */
package blog.storybox.android.ui.scene;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l;
import androidx.databinding.m;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import blog.storybox.android.Application;
import blog.storybox.android.ErrorReporter;
import blog.storybox.android.R;
import blog.storybox.android.binding.SceneFragmentBinding;
import blog.storybox.android.data.ColorRepository;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.model.compatibility.Video;
import blog.storybox.android.player.MediaSources;
import blog.storybox.android.usecase.access.LoginManager;
import blog.storybox.android.usecase.access.PermissionHelper;
import blog.storybox.android.ui.common.MultiTakeDialog;
import blog.storybox.android.ui.common.PlayStateBroadcastingVideoView;
import blog.storybox.android.ui.common.navigation.Navigator;
import blog.storybox.android.ui.common.permissions.PermissionsGrantedListener;
import blog.storybox.android.ui.common.pickers.background.colors.ColorItem;
import blog.storybox.android.ui.common.pickers.background.colors.ColorPickerAdapter;
import blog.storybox.android.ui.scene.takes.SceneAdapter;
import blog.storybox.android.ui.scene.takes.SceneItem;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.s;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class SceneFragment extends BaseFragment {

    /**
     * Adapter for the horizontal takes list; it is created in onCreate before the first loadScene,
     * which fills it.
     */
    SceneAdapter sceneAdapter;
    /**
     * Default shared preferences, used to remember whether the multi-take info dialog has already
     * been shown.
     */
    private SharedPreferences preferences;
    private SceneFragment.Observables observables;
    private Scene scene;
    private Project project;
    ProjectDao projectDao;
    s picasso;
    Navigator navigator;
    /**
     * isNewProject and initialLastModification are read from the arguments in loadScene and passed
     * unchanged to every actionReloadScene navigation, so the reloaded fragment gets the same
     * values.
     */
    private boolean isNewProject;
    private long initialLastModification;
    /**
     * True from the moment a gallery video is chosen until the import's success or error callback
     * runs; while it is set, onResume stops the main player and playVideoIfNeeded does not start
     * it.
     */
    private boolean isImportingVideo;
    LoginManager settingsStore;
    PermissionHelper permissionHelper;

    ColorRepository colorRepository;
    private ColorPickerAdapter colorPickerAdapter;
    /**
     * Color chosen in the picker, seeded from the scene's backgroundColor in onCreate; it is
     * written to the scene only by saveBackgroundColor.
     */
    private int selectedColor;

    public SceneFragment() {
        super(R.layout.fragment_scene);
    }

    /**
     * Requires an arguments bundle holding a Serializable "scene". Only that scene's id is used:
     * the stored copy from projectDao replaces it, and the project is then looked up by the stored
     * scene's project id.
     */
    private void loadScene()
    {
        Scene initialScene = (Scene) getArguments().getSerializable("scene");
        initialLastModification = getArguments().getLong("initial_last_modification");
        isNewProject = getArguments().getBoolean("is_new_project");
        scene = projectDao.getScene(initialScene.getSceneId()).c();
        project = projectDao.getProject(scene.getProjectId()).c();

        observables.sceneState.f(scene);
        observables.projectState.f(project);
        observables.orientationState.f(project.videoProject.getOrientation());
        // Builds one SceneItem per stored video from its index, the project data folder, its
        // location, whether it is the scene's current location, a countdown number (three videos
        // give 3, 2, 1) and the scene's isImage flag.
        sceneAdapter.submitItems(
                CollectionsKt.mapIndexed(scene.getVideos(), (index, video) -> new SceneItem(index, project.getDataFolder(), video.getVideoLocation(), video.getVideoLocation().equals(scene.getVideoLocation()),
                        scene.getVideos().size() - index, scene.isImage))
        );
    }

    /**
     * Points the scene at the new image by file name, saves the scene, marks the project's scenes
     * as changed, saves the project and then navigates to a reload of this scene; any exception is
     * logged and the navigation is skipped.
     */
    private void applyImageFile(File newImage) {
        try {
            observables.sceneState.e().setVideoLocation(newImage.getName(), project);

            try {
                projectDao.saveScene(scene).c();
                project.onChangedScenes();
                projectDao.saveProject(project).z(Schedulers.c()).c();
            } catch (Throwable e) {
                throw e;
            }
            navigator.getController().navigate(SceneDirections.actionReloadScene(
                    scene,
                    scene.title, isNewProject, initialLastModification
            ));
        } catch (Exception e) {
            k.a.a.d(e, "Error setting new image");
        }
    }

    /**
     * Only scenes without sub-scenes play here, from the project data folder joined with the
     * current location, and nothing starts while a video import is running.
     */
    private void playVideoIfNeeded()
    {
        if (scene.subScenes == null || scene.subScenes.isEmpty())
        {
            File videoFile = new File(project.getDataFolder(), scene.getVideoLocation());
            if (!isImportingVideo)
                loadVideoSource(videoFile);
        }
    }

    /**
     * Asks for storage and camera permissions, then offers a choice between picking an image
     * (request code 0) and taking a photo (request code 1); both results come back to
     * onActivityResult.
     */
    private void pickImage() {
        Dexter.withContext(requireContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new PermissionsGrantedListener(requireActivity(), () -> {
                    final String[] items = {
                            getString(R.string.choose_image),
                            getString(R.string.capture_image)
                    };
                    androidx.appcompat.app.c.a dialogBuilder = new androidx.appcompat.app.c.a(getContext());
                    dialogBuilder.g(items, (DialogInterface dialog, int item) -> {
                                // The tapped entry is identified by comparing its text with the
                                // string resources, so the two labels must differ.
                                if (TextUtils.equals(getString(R.string.choose_image), items[item])) {
                                    startActivityForResult(new Intent(Intent.ACTION_PICK)
                                            .setType("image/*"), 0);
                                } else if (TextUtils.equals(getString(R.string.capture_image), items[item])) {
                                    // The photo target is Application.Keys.imageCaptureFile, with
                                    // the package name as the provider authority; onActivityResult
                                    // builds the same Uri again to read the photo back.
                                    Uri contentUri = FileProvider.e(requireContext(),
                                            requireContext().getPackageName(),
                                            Application.Keys.imageCaptureFile);
                                    requireContext().grantUriPermission(requireContext().getPackageName(),
                                            contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                                            .putExtra(MediaStore.EXTRA_OUTPUT, contentUri), 1);
                                }
                            });
                    dialogBuilder.y();
                    return Unit.INSTANCE;
                }))
                .onSameThread()
                .check();
    }

    /**
     * Uses the same label matching as pickImage, but hands off to pickVideoFromGallery or
     * captureVideo, each of which asks for its own permissions.
     */
    private void pickVideoSource() {
        final String[] items = {
                getString(R.string.choose_video),
                getString(R.string.capture_video)
        };
        androidx.appcompat.app.c.a dialogBuilder = new androidx.appcompat.app.c.a(getContext());
        dialogBuilder.g(items, (DialogInterface dialog, int item) -> {
                    if (TextUtils.equals(getString(R.string.choose_video), items[item])) {
                            pickVideoFromGallery();

                    } else if (TextUtils.equals(getString(R.string.capture_video), items[item])) {
                        captureVideo();
                    }
                });
        dialogBuilder.y();
    }

    /**
     * A start and end of zero mean the whole file plays; if either value is nonzero, the source is
     * clipped to the scene's start and end.
     */
    private void loadVideoSource(File video) {
        final Scene scene = observables.sceneState.e();
        if (scene.getVideoStartAt() == 0 && scene.getVideoEndAt() == 0)
            ((SceneFragmentBinding) binding).videoView.setMediaSource(MediaSources.create(MediaSources.fromFile(video)));
        else {
            ((SceneFragmentBinding) binding).videoView.setMediaSource(MediaSources.createClipped(MediaSources.fromFile(video), scene.getVideoStartAt(), scene.getVideoEndAt()));
        }
        ((SceneFragmentBinding) binding).videoView.play();
    }

    private void resetVideoView(PlayStateBroadcastingVideoView videoView) {
        videoView.stop();
        videoView.clearAnimation();
    }

    /**
     * Removes the current take. Its Video entry is found first, while the scene still holds its
     * location, because that location is cleared right afterwards and the match would then fail.
     */
    private void deleteVideo() {
        try {

            // first throws when no video matches the current location; the outer catch logs this
            // and no change is made.
            Video videoToRemove = CollectionsKt.first(scene.getVideos(), v -> v.getVideoLocation().equals(scene.getVideoLocation()));
            org.apache.commons.io.b.k(
                    new File(project.getDataFolder(), scene.getVideoLocation())
            );
            final Project project = this.project;
            scene.setVideoLocation(null, this.project);
            try {
                projectDao.saveScene(scene).c();
            } catch (Throwable e) {
            }
            // An audio-overlay scene also clears the project's audioOverlayLocation before the
            // project is saved.
            if (scene.isAudioOverlay) {
                project.videoProject.audioOverlayLocation = null;
            }
            project.onChangedScenes();
            projectDao.saveProject(project).z(Schedulers.c()).c();
            // The Video row is removed, the scene is updated and then read back. The result
            // replaces the field before the project is re-read and the reload navigation runs.
            scene =
            projectDao
                .removeVideo(videoToRemove)
                .n(i -> projectDao.updateScene(scene))
                .n(i -> projectDao.getScene(scene.getSceneId()))
                .c();

            this.project = projectDao.getProject(scene.getProjectId()).c();
            navigator.getController().navigate(SceneDirections.actionReloadScene(
                    scene,
                    scene.title, isNewProject, initialLastModification
            ));

        } catch (Exception e) {
            k.a.a.d(e, "Error removing data");
        }
    }

    /**
     * Writes selectedColor into the scene and updates it. The screen is left with navigateUp even
     * when the update throws, after the error has been reported.
     */
    public void saveBackgroundColor()
    {
        scene.backgroundColor = selectedColor;
        try {
            projectDao.updateScene(scene).c();
        } catch (Exception e) {
            ErrorReporter.report(this, "onFabConfirmBackground - Exception: ", e);
        }
        navigator.navigateUp();
    }


    /**
     * This class stores observables for all properties that are intended to be displayed on the
     * Story Scene page.
     */
    public class Observables {
        public l<Scene> sceneState = new l<>();
        public l<Project> projectState = new l<>();
        public l<Orientation> orientationState = new l<>();
        /**
         * flagState receives the scene's duration in onResume, but only for non-image,
         * non-background scenes that have a location.
         */
        public m flagState = new m();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.delete:
                // Original videos cannot be deleted, yet the item is still reported as handled.
                // The dialog text depends on isImage, and OK runs deleteVideo.
                if (!observables.sceneState.e().isOriginalVideo()) {
                    androidx.appcompat.app.c.a dialogBuilder = new androidx.appcompat.app.c.a(requireContext());
                    dialogBuilder.h(observables.sceneState.e().isImage ? R.string.are_you_sure_image : R.string.are_you_sure_video);
                    dialogBuilder.q(android.R.string.ok, (dialog, which) -> deleteVideo());
                    dialogBuilder.k(android.R.string.cancel, null);
                    dialogBuilder.y();
                }
                return true;
            case R.id.trim_video:
                navigator.getController().navigate(SceneDirections.actionTrimVideo(scene));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        Scene scene = observables.sceneState.e();

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            drawable = androidx.core.graphics.drawable.a.r(drawable);
            androidx.core.graphics.drawable.a.n(
                    drawable,
                    getResources().getColor(R.color.colorAccent)
            );
        }
        // Delete and trim are visible only when a scene is loaded, its location is non-empty and
        // it is not the original video; an empty location, for example, hides both items.
        menu.findItem(R.id.delete)
                .setVisible((scene != null) && !(TextUtils.isEmpty(scene.getVideoLocation()) || scene.isOriginalVideo()));
        menu.findItem(R.id.trim_video)
                .setVisible(((scene != null) && !(TextUtils.isEmpty(scene.getVideoLocation()) || scene.isOriginalVideo())));
    }

    /**
     * Flips enableSound on the scene and persists it, then calls notifyChange on sceneState,
     * because the held scene object stays the same and only its field changed.
     */
    public void toggleSound() {
        final Scene scene = observables.sceneState.e();
        scene.enableSound = !scene.enableSound;
        try {
            projectDao.updateScene(scene).c();
        } catch (Exception e) {
        }
        observables.sceneState.notifyChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the store on each resume, so changes saved while this screen was hidden are
        // shown.
        loadScene();

        if (scene != null) {
            if (!TextUtils.isEmpty(scene.getVideoLocation())) {
                // Only playable videos get a duration in flagState: a location must be set, and
                // the scene must be neither an image nor a background.
                if (!scene.isImage && !scene.isBackground) {
                    observables.flagState.e(scene.getDuration(project));
                }
            }
        }

        if (scene != null) {
            boolean isMainVideoViewInUse = false;
            // While a gallery import is running, the main player is stopped instead of started.
            if (isImportingVideo) {
                resetVideoView(((SceneFragmentBinding) binding).videoView);
            }
            else if (!TextUtils.isEmpty(scene.getVideoLocation())) {
                isMainVideoViewInUse = true;
                playVideoIfNeeded();
            }

            if (!TextUtils.isEmpty(scene.getSampleVideoFilename())) {
                File videoFile = new File(project.getDataFolder(), scene.getSampleVideoFilename());
                ((SceneFragmentBinding) binding).sampleVideoView.setMediaSource(MediaSources.create(MediaSources.fromFile(videoFile)));
                // The sample video is loaded whenever the scene names a sample file. It only plays
                // when the main player was not started and no import is running, so this method
                // never starts both players.
                if (!isImportingVideo && !isMainVideoViewInUse)
                    ((SceneFragmentBinding) binding).sampleVideoView.play();
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the main player only if it exists and reports that it is playing.
        if (((SceneFragmentBinding) binding).videoView != null && ((SceneFragmentBinding) binding).videoView.getPlayState().isPlaying()) {
            ((SceneFragmentBinding) binding).videoView.stop();
        }

        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadScene();
        ((SceneFragmentBinding) binding).setObservables(observables);
        ((SceneFragmentBinding) binding).setFragment(this);

        ((SceneFragmentBinding) binding).colorPicker.setAdapter(colorPickerAdapter);

        ((SceneFragmentBinding) binding).scenesList.setLayoutManager(new LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, false
        ));
        ((SceneFragmentBinding) binding).scenesList.setAdapter(sceneAdapter);

        // The callback below rewrites descriptionText in place and then removes the marker from
        // each non-letter, non-digit line, so that line shows a bullet with an 8 dp margin
        // instead.
        binding.m(new androidx.databinding.p() {
            @Override
            public void a(ViewDataBinding viewDataBinding) {
                super.a(viewDataBinding);
                // Converts 8 dp to pixels for the current display density.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                String source = ((SceneFragmentBinding) binding).descriptionText.getText().toString();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Lines that start with neither a letter nor a digit are shown as bullet points
                for (String line : source.split("\n")) {
                    // An empty line is kept as a blank line. String.split drops trailing empty
                    // strings, so blank lines at the end of the source are lost.
                    if (line == null || line.length() == 0) {
                        builder.append("\n");
                    } else {
                        if (Character.isLetter(line.charAt(0))
                                || Character.isDigit(line.charAt(0))) {
                            builder.append(line).append("\n");
                        } else {
                            // Only lines longer than two characters lose their first two
                            // characters: "- Tea" becomes "Tea", while "-" or "* " stays as it is.
                            if (line.length() > 2)
                                line = line.substring(2);
                            final int start = builder.length();
                            // The span covers the line plus its newline: with a builder length of
                            // 10 and the line "Tea", it runs from 10 to 14.
                            final int threshold = builder.length() + line.length() +1;
                            builder.append(line).append("\n");
                            builder.setSpan(new BulletSpan(margin), start, threshold, 0);
                        }
                    }
                }

                ((SceneFragmentBinding) binding).descriptionText.setText(builder.subSequence(0, Math.max(0, builder.length() -1)));

                SceneFragment.this.binding.I(this);
            }
        });
        if (((SceneFragmentBinding) binding).scenesList != null) {
            ((SceneFragmentBinding) binding).scenesList.post(() -> {
                // Finds the take whose location equals the scene's current location; a result of
                // -1 means no take matches and nothing further happens.
                final int indexToSelect = CollectionsKt.indexOfFirst(
                        sceneAdapter.getItems(), i -> i.getVideoLocation().equals(scene.getVideoLocation())
                );
                if (indexToSelect != -1)
                    ((SceneFragmentBinding) binding).scenesList.u1(indexToSelect);
            });

        }
    }

    /**
     * Both check methods go through permissionHelper.requestAccess with the project and the child
     * fragment manager, passing the matching picker as the callback.
     */
    public void checkImagePermission() {

        permissionHelper.requestAccess(
                project,
                getChildFragmentManager(),
                () -> {
                    pickImage();
                    return Unit.INSTANCE;
                }
        );

    }

    public void checkVideoPermission() {

        permissionHelper.requestAccess(
                project,
                getChildFragmentManager(),
                () -> {
                    pickVideoSource();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * After camera, storage and audio permissions, the "has-checked-camera" preference decides the
     * route. If it is unset, the camera check screen opens; otherwise "use-new-camera" chooses the
     * new or the legacy camera. Each route receives the scene and the project's orientation.
     */
    public void captureVideo() {
        Context cxt = requireContext();
        Dexter.withContext(cxt)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                )
                .withListener(new PermissionsGrantedListener(requireActivity(), () -> {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                    boolean hasChecked = sharedPref.getBoolean("has-checked-camera", false);

                    if (hasChecked) {
                        SharedPreferences camaraPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                        boolean prefNewCamera = camaraPref.getBoolean("use-new-camera", false);

                        if (prefNewCamera){
                            navigator.getController().navigate(SceneDirections.actionNewCamera(observables.sceneState.e(), project.videoProject.getOrientation()));
                        } else {
                            navigator.getController().navigate(SceneDirections.actionLegacyCamera(observables.sceneState.e(), project.videoProject.getOrientation()));
                        }

                    } else {
                        navigator.getController().navigate(SceneDirections.actionCameraCheck(observables.sceneState.e(), project.videoProject.getOrientation()));
                    }
                    return Unit.INSTANCE;
                }))
                .onSameThread()
                .check();
    }

    /**
     * The chosen video comes back as request code 2 and is handled by the import branch in
     * onActivityResult.
     */
    public void pickVideoFromGallery() {
        Dexter.withContext(requireContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new PermissionsGrantedListener(requireActivity(), () -> {
                    startActivityForResult(new Intent(Intent.ACTION_PICK)
                            .setType("video/*"), 2);
                    return Unit.INSTANCE;
                }))
                .onSameThread()
                .check();
    }

    public boolean isImageScene() {
        return observables.sceneState.e().isImage;
    }

    /**
     * True only for a scene with no sub-scene list that is not an image, background or
     * audio-overlay scene.
     */
    public boolean isSingleVideoScene() {
        return observables.sceneState.e().subScenes == null && !observables.sceneState.e().isImage && !observables.sceneState.e().isBackground && !observables.sceneState.e().isAudioOverlay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The project orientation gives the crop aspect ratio, x by y, for both image branches.
        Orientation requestedOrientation = project.videoProject.getOrientation();
        // Code 0: a gallery image is sent to the cropper.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            CropImage.activity(data.getData())
                    .setAspectRatio(requestedOrientation.getX(), requestedOrientation.getY())
                    .start(getContext(), this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Code 1 builds the same Uri as pickImage, so the cropper reads the photo the camera
            // wrote.
            final Uri contentUri = FileProvider.e(requireContext(),
                    requireContext().getPackageName(),
                    Application.Keys.imageCaptureFile);
            requireContext().grantUriPermission(requireContext().getPackageName(),
                    contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            CropImage.activity(
                    contentUri)
                    .setAspectRatio(requestedOrientation.getX(), requestedOrientation.getY())
                    .start(getContext(), this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // The cropped image is copied into the project data folder under the current time in
            // milliseconds plus ".jpg", which gives each crop its own name.
            final File newImage = new File(project.getDataFolder(), System.currentTimeMillis() + ".jpg");
            try {
                org.apache.commons.io.b.i(
                        getContext().getContentResolver().openInputStream(result.getUri()),
                        newImage
                );
                applyImageFile(newImage);
                loadScene();
            } catch (IOException e) {
                k.a.a.d(e, "Error copying image");
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Set before the import starts and reset in both callbacks below.
            isImportingVideo = true;
            SceneDialogs.importVideo(
                    getParentFragmentManager(),
                    project, observables.sceneState.e(), data.getData(),
                    (resultFile) -> {
                        // A null or nonexistent result file leaves the scene unchanged, but the
                        // reload navigation still runs.
                        if (resultFile != null && resultFile.exists()) {
                            final Project project = this.project;
                            scene.setVideoLocation(resultFile.getName(), this.project);

                            try {
                                projectDao.saveScene(scene).c();
                                project.onChangedScenes();
                                projectDao.saveProject(project)
                                        .z(Schedulers.c()).c();
                            } catch (Throwable t) {
                                k.a.a.d(t, "Error saving imported video");
                                Snackbar
                                        .y(getActivity().findViewById(android.R.id.content), R.string.import_video_error, 0)
                                        .u();
                            }
                        }

                        isImportingVideo = false;
                        try {
                            navigator.getController().navigate(SceneDirections.actionReloadScene(
                                    scene,
                                    scene.title, isNewProject, initialLastModification
                            ));
                            // The multi-take dialog appears only once: the preference defaults to
                            // true and is set to false right after the dialog is shown.
                            if (preferences.getBoolean("show_multitake_video_info", true)) {
                                final MultiTakeDialog multiTakeDialog = new MultiTakeDialog();
                                multiTakeDialog.b2(getParentFragmentManager(), "multi-take_dialog");
                                preferences
                                        .edit()
                                        .putBoolean("show_multitake_video_info", false)
                                        .apply();
                            }
                        } catch (Exception e) {
                            k.a.a.b("SceneFragment - Exception after dismissing dialog: %s", e);
                        }
                    },
                    (t) -> {
                        isImportingVideo = false;
                        k.a.a.d(t, "Error importing video");
                        Snackbar
                                .y(getActivity().findViewById(android.R.id.content), R.string.import_video_error, 0)
                                .u();
                    }
            );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // sceneAdapter and observables must exist before loadScene, because it fills both.
        sceneAdapter = new SceneAdapter(picasso);
        observables = new SceneFragment.Observables();

        loadScene();
        // Tapping a take makes it current: its location is saved into the scene and the project,
        // then the scene is reloaded and played.
        sceneAdapter.setOnSceneClickListener((sceneItem) -> {
            scene.setVideoLocation(sceneItem.getVideoLocation(), project);
            try {
                projectDao.saveScene(scene).c();
                project.onChangedScenes();
                projectDao.saveProject(project).z(Schedulers.c()).c();
            } catch (Throwable t) {
                k.a.a.d(t, "Error selecting take");
            }
            loadScene();
            observables.sceneState.notifyChange();
            playVideoIfNeeded();
        });
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        // Must follow loadScene, because the scene field is only filled there.
        selectedColor = scene.backgroundColor;
        // Each pick stores the parsed color and rebuilds the list, marking only the entries whose
        // parsed hex equals it; picking "#FF0000", for example, marks every entry with that value.
        colorPickerAdapter = new ColorPickerAdapter(it -> {
            selectedColor = Color.parseColor(it.getHex());
            colorPickerAdapter.setItems(
                    CollectionsKt.map(colorRepository.getColors(), color -> new ColorItem(color.getId(), color.getColor(), Color.parseColor(color.getColor()) == selectedColor))
            );
            return Unit.INSTANCE;
        });
        // The first list marks the entry, if any, that matches the scene's stored background
        // color.
        colorPickerAdapter.setItems(CollectionsKt.map(colorRepository.getColors(), color -> new ColorItem(color.getId(), color.getColor(), Color.parseColor(color.getColor()) == selectedColor)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Supplies the delete and trim items that onPrepareOptionsMenu shows or hides.
        inflater.inflate(R.menu.fragment_scene, menu);
    }
}
