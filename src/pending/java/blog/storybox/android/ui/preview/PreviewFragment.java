/*
 * Builds and drives the project preview screen: it concatenates the opener, each scene or
 * sub-scene and the closer into one player source, and plays background music and a voice-over on
 * two separate MediaPlayer instances beside it. PreviewState holds observable volumes, the current
 * scene and its overlay for data binding, and volume callbacks push changes to the players and
 * save the project, but only while playback is on. A track-completed listener drives per-scene
 * updates of sound, overlay and background image. Rendering runs a preflight check, may prompt for
 * a title, then asks for an orientation before starting ProcessingService.
 */
package blog.storybox.android.ui.preview;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import blog.storybox.android.AppPreferences;
import blog.storybox.android.R;
import blog.storybox.android.binding.FragmentPreviewBinding;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.media.AuthService;
import blog.storybox.android.media.FontManager;
import blog.storybox.android.media.ImageUtils;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.model.SceneOverlay;
import blog.storybox.android.player.MediaSources;
import blog.storybox.android.processing.ProcessingService;
import blog.storybox.android.usecases.project.PermissionHelper;
import blog.storybox.android.ui.common.BaseFragment;
import blog.storybox.android.ui.common.navigation.Navigator;
import blog.storybox.android.ui.project.OrientationDialog;
import blog.storybox.android.ui.project.RenameDialog;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class PreviewFragment extends BaseMediaFragment {

   /**
    * Created in onCreate so it already exists when onCreateView hands it to the binding; later
    * steps only fill its fields.
    */
   private PreviewState state;

   /**
    * Assigned in onCreateView; every view access after that, including prepareMediaSource and
    * onPause, goes through it.
    */
   private FragmentPreviewBinding binding;

   @Inject Navigator navigator;
   @Inject AppPreferences appState;
   @Inject FontManager idGenerator;
   @Inject PermissionHelper projectPreflight;

   /**
    * Plays the selected background sound beside the video player; it is created in startPlayback
    * and set back to null in releasePlayers.
    */
   private MediaPlayer backgroundPlayer;

   /**
    * Plays the voice-over; it is created in playAudioOverlay and its volume follows
    * state.audioOverlayVolume.
    */
   private MediaPlayer overlayPlayer;
   /**
    * Set when the music picker is opened, so that the next onResume restarts playback and rebinds
    * the state with the new selection.
    */
   private boolean pickerPending;

   /**
    * Shows a rename dialog seeded with the current name. A new title is saved only when it differs
    * from the old one, and onSuccess runs only when the save did not throw and the title is
    * non-empty. Entering the same name does nothing, so onSuccess never runs.
    */
   @SuppressLint("CheckResult")
   private TitlePrompt titlePrompt = (project, onSuccess) -> RenameDialog
         .newInstance(getContext(), project.videoProject.name,
               getString(R.string.change_project_title),
               getString(R.string.change_project_title_msg))
         .setOnNameEnteredListener(videoTitle -> {
            if (!videoTitle.equals(project.videoProject.name)) {
               try {
                  project.videoProject.name = videoTitle;
                  projectStore.save(project).execute();
                  if (onSuccess != null
                        && !TextUtils.isEmpty(videoTitle)) {
                     onSuccess.run();
                  }
               } catch (Exception e) {
                  Timber.d(e, "Error saving title");
               }
            }
         });

   /**
    * Copies project settings into the observable state, filling in defaults for missing volumes:
    * overlay 100, background 50, scene 100. It then attaches callbacks that apply and save volume
    * changes, and shows scene 0's overlay. It reads currentProject and binding, so it has to run
    * after the view is inflated.
    */
   private void bindViewModel() {
      // Counts as having an overlay only if overlays are enabled and a location is set; an empty
      // location string counts as no overlay.
      state.hasAudioOverlay
            .set(currentProject.videoProject.audioOverlayEnabled
                  && !TextUtils.isEmpty(
                  currentProject.videoProject.audioOverlayLocation));

      state.audioOverlayVolume
            .set(currentProject.videoProject.audioOverlayVolume == null ? 100
                  : currentProject.videoProject.audioOverlayVolume);

      state.hasBackgroundSound
            .set(currentProject.videoProject.selectedBackgroundSound != null);

      state.backgroundVolume
            .set(currentProject.videoProject.backgroundSoundVolume == null
                  ? 50
                  : currentProject.videoProject.backgroundSoundVolume);

      state.sceneVolume
            .set(currentProject.videoProject.audioSceneVolume == null ? 100
                  : currentProject.videoProject.audioSceneVolume);

      // Skipped while playback is off. Changes also reach the player and the project only if
      // backgroundPlayer exists, so a change made with no music loaded is not saved.
      state.backgroundVolume.addOnPropertyChangedCallback(
            new Observable.OnPropertyChangedCallback() {
               @Override public void onPropertyChanged(
                     Observable sender, int propertyId) {

                  if (state.playing.get()) {
                     int volume = ((ObservableInt) sender).get();
                     if (backgroundPlayer != null) {
                        // The 0–100 percentage is scaled to 0–1 before toLinearVolume; for
                        // example, 50 becomes 0.5.
                        float linearVolume = (float) ImageUtils
                              .toLinearVolume(volume / 100f);
                        backgroundPlayer
                              .setVolume(linearVolume, linearVolume);

                        currentProject.videoProject.backgroundSoundVolume =
                              volume;
                        try {
                           projectStore.save(currentProject).execute();
                        } catch (Exception e) {
                           Timber.d(e, "Error persisting project");
                        }
                     }
                  }
               }
            });

      // Works the same way as the background callback, but acts on overlayPlayer and
      // audioOverlayVolume.
      state.audioOverlayVolume.addOnPropertyChangedCallback(
            new Observable.OnPropertyChangedCallback() {
               @Override public void onPropertyChanged(
                     Observable sender, int propertyId) {

                  if (state.playing.get()) {
                     int volume = ((ObservableInt) sender).get();
                     if (overlayPlayer != null) {
                        float linearVolume = (float) ImageUtils
                              .toLinearVolume(volume / 100f);
                        overlayPlayer
                              .setVolume(linearVolume, linearVolume);

                        currentProject.videoProject.audioOverlayVolume =
                              volume;
                        try {
                           projectStore.save(currentProject).execute();
                        } catch (Exception e) {
                           Timber.d(e, "Error persisting project");
                        }
                     }
                  }
               }
            });

      // Needs no player of its own, because applySceneVolume sets the volume on the player view;
      // while playing, each change is applied and saved.
      state.sceneVolume.addOnPropertyChangedCallback(
            new Observable.OnPropertyChangedCallback() {
               @Override public void onPropertyChanged(
                     Observable sender, int propertyId) {

                  if (state.playing.get()) {
                     int volume = ((ObservableInt) sender).get();
                     applySceneVolume(volume);

                     currentProject.videoProject.audioSceneVolume = volume;
                     try {
                        projectStore.save(currentProject).execute();
                     } catch (Exception e) {
                        Timber.d(e, "Error persisting project");
                     }
                  }
               }
            });

      // A layout pass that changes the bounds makes the bound scene and overlay notify again so
      // they can re-render at the new size. The first pass with unchanged bounds removes the
      // listener, so it stops reacting to later resizes.
      binding.previewLayout.addOnLayoutChangeListener(
            new View.OnLayoutChangeListener() {
               @Override
               public void onLayoutChange(View view, int left, int top,
                     int right, int bottom,
                     int oldLeft, int oldTop, int oldRight, int oldBottom) {

                  if (oldLeft == left && oldRight == right
                        && oldTop == top && oldBottom == bottom) {
                     binding.previewLayout.removeOnLayoutChangeListener(this);
                  } else {
                     state.sceneOverlay.notifyChange();
                     state.scene.notifyChange();
                  }
               }
            });

      updateSceneOverlay(0);
      // The preview counts as playable only when the stored processing state equals this exact
      // value.
      state.playable.set(appState.getProcessingState() == 3);
   }

   /**
    * Checks whether the processing service is running.
    *
    * @return True if the service is running, false otherwise.
    */

   private boolean isProcessingServiceRunning() {
      // Scans the running services for ProcessingService's class name and returns the started flag
      // of the first match. If there is no ActivityManager or no entry matches, the result is
      // false.
      ActivityManager manager = (ActivityManager) requireActivity()
            .getSystemService(Context.ACTIVITY_SERVICE);

      boolean serviceRunning = false;
      if (manager != null) {
         for (ActivityManager.RunningServiceInfo service : manager
               .getRunningServices(Integer.MAX_VALUE)) {

            if (TextUtils.equals(ProcessingService.class.getName(),
                  service.service.getClassName())) {
               serviceRunning = service.started;
               break;
            }
         }
      }

      return serviceRunning;
   }

   /**
    * Builds the playback sequence in this order: the opener, then each scene, then the closer.
    * Track indices therefore follow the same order, and onSceneChanged reads them as scene
    * indices. A scene with sub-scenes adds them in place of itself.
    */
   private void prepareMediaSource() {
      List sources = new ArrayList<>();
      if (currentProject.videoProject.getOpener() != null) {

         sources.add(MediaSources.videoSource(MediaSources
               .fileSource(new File(currentProject.getDataFolder(),
                     currentProject.videoProject.getOpener().getVideoLocation()))));
      }

      for (Scene scene : currentProject.videoProject.sceneList) {
         if (scene.subScenes == null) {
            // A video entry needs a non-empty location; a scene that is neither image nor
            // background and has no video adds nothing, which shifts the following track indices.
            if (!scene.isImage
                  && !scene.isBackground
                  && scene.getVideoLocation() != null
                  && !scene.getVideoLocation().isEmpty()) {

               File file = new File(currentProject.getDataFolder(),
                     scene.getVideoLocation());

               // Start and end both at 0 mean the whole file is used; any other pair clips the
               // video, for example 2000 to 5000 keeps only that span.
               if (scene.getVideoStartAt() == 0l
                     && scene.getVideoEndAt() == 0l) {
                  sources.add(
                        MediaSources.videoSource(MediaSources.fileSource(file)));
               } else {
                  sources.add(MediaSources
                        .clippedVideoSource(MediaSources.fileSource(file),
                              scene.getVideoStartAt(), scene.getVideoEndAt()));
               }
            } else if (scene.isImage || scene.isBackground) {
               // An image or background scene becomes a still source whose length is the scene
               // duration times 1000; for example, a duration of 4 gives 4000.
               sources.add(MediaSources.imageSource(
                     MediaSources.fileSource(
                           currentProject.getDataFolder()),
                     (long) scene.getDuration(currentProject) * 1000l));
            }
         } else {
            for (int i = 0; i < scene.subScenes.size(); i++) {
               Scene subscene = scene.subScenes.get(i);
               // Background, image and sub-scenes without a video location are grouped here, but
               // only image or background ones add a source; a plain sub-scene with no video is
               // skipped.
               if (subscene.isBackground
                     || subscene.isImage
                     || TextUtils.isEmpty(subscene.getVideoLocation())) {

                  if (subscene.isImage || subscene.isBackground) {
                     sources.add(MediaSources.imageSource(
                           MediaSources.fileSource(
                                 currentProject.getDataFolder()),
                           (long) subscene.getDuration(currentProject)
                                 * 1000l));
                  }
               } else {
                  File file = new File(currentProject.getDataFolder(),
                        subscene.getVideoLocation());

                  if (subscene.getVideoStartAt() == 0l
                        && subscene.getVideoEndAt() == 0l) {
                     sources.add(MediaSources
                           .videoSource(MediaSources.fileSource(file)));
                  } else {
                     sources.add(MediaSources
                           .clippedVideoSource(MediaSources.fileSource(file),
                                 subscene.getVideoStartAt(),
                                 subscene.getVideoEndAt()));
                  }
               }
            }
         }
      }

      if (currentProject.videoProject.getCloser() != null) {
         sources.add(MediaSources.videoSource(MediaSources.fileSource(
               new File(currentProject.getDataFolder(),
                     currentProject.videoProject.getCloser().getVideoLocation()))));
      }

      binding.playerView.setMediaSource(MediaSources.concatenate(sources));
      // Each finished track reports its index, which onSceneChanged uses to update sound, overlay
      // and background.
      binding.playerView.setOnTrackCompletedListener(currentTrack ->
            onSceneChanged(currentProject.getSceneCount(), currentTrack));
   }

   /**
    * Mutes scene audio when the current scene has sound turned off; otherwise the percentage is
    * scaled to 0–1 and passed through toLinearVolume. For example, 80 becomes 0.8 before
    * conversion.
    */
   private void applySceneVolume(float volume) {
      float newVolume = soundEnabled ? volume : 0.0f;
      binding.playerView.setVolume((float) ImageUtils
            .toLinearVolume(newVolume / 100f));
   }

   /**
    * Sets the background image for the current scene.
    *
    * @param sceneIndex The current scene index.
    */

   private void showSceneBackground(int sceneIndex) {
      // A background scene shows a solid color drawable and an image scene shows the decoded image
      // from the data folder; any other scene clears the hasSceneImage flag so the video shows
      // through.
      Scene scene = currentProject.getSceneAtIndex(sceneIndex);
      if (scene.isBackground) {
         ColorDrawable colorDrawable = new ColorDrawable();
         colorDrawable.setColor(scene.backgroundColor);

         binding.backgroundImage.setImageDrawable(colorDrawable);
         state.hasSceneImage.set(true);
      } else if (scene.isImage) {
         Bitmap bitmap = BitmapFactory.decodeFile(
               currentProject.getDataFolder().getPath()
                     + File.separator + scene.getVideoLocation());
         binding.backgroundImage.setImageBitmap(bitmap);
         state.hasSceneImage.set(true);
      } else {
         state.hasSceneImage.set(false);
      }
   }

   /**
    * Plays the voice over on its own media player with its own volume.
    */

   private void playAudioOverlay() {
      // Any failure during setup, such as a missing file or a prepare error, is logged and shown
      // as a snackbar instead of stopping playback.
      try {
         if (currentProject.videoProject.audioOverlayLocation != null
               && currentProject.videoProject.audioOverlayEnabled) {

            // Prepared synchronously, so start can be called right after; a missing volume
            // defaults to 100.
            overlayPlayer = new MediaPlayer();
            overlayPlayer
                  .setDataSource(new File(currentProject.getDataFolder(),
                        currentProject.videoProject.audioOverlayLocation)
                        .getAbsolutePath());

            overlayPlayer.prepare();
            float linearVolume = (float) ImageUtils.toLinearVolume(
                  (currentProject.videoProject.audioOverlayVolume == null ?
                        100f : currentProject.videoProject.audioOverlayVolume)
                        / 100f);
            overlayPlayer.setVolume(linearVolume, linearVolume);
            overlayPlayer.start();
         }
      } catch (Exception e) {
         Timber.d(e, "Error playing voice overlay");
         Snackbar.make(getActivity()
                     .findViewById(android.R.id.content),
               R.string.play_preview_error, Snackbar.LENGTH_LONG)
               .show();
      }
   }

   /**
    * Releases both players and clears the fields, so the volume callbacks skip the player updates
    * until startPlayback creates new ones.
    */
   private void releasePlayers() {
      AuthService.release(backgroundPlayer);
      AuthService.release(overlayPlayer);

      backgroundPlayer = null;
      overlayPlayer = null;
   }

   /**
    * Fetch the scene overlay associated with the provided scene.
    *
    * @param sceneIndex The current scene index.
    */

   private void updateSceneOverlay(int sceneIndex) {
      // A scene without an overlay gets a fresh one with a new id, so the binding always receives
      // an overlay object. This new overlay is not attached to the scene.
      Scene scene = currentProject.getSceneAtIndex(sceneIndex);
      SceneOverlay sceneOverlay = scene.sceneOverlay == null
            ? new SceneOverlay(idGenerator.nextId())
            : scene.sceneOverlay;

      state.sceneOverlay.set(sceneOverlay);
      state.scene.set(scene);
      state.orientation.set(currentProject.videoProject.getOrientation());
   }

   /**
    * Start the processing service.
    */

   @SuppressLint({"CheckResult", "NewApi"})
   private void startProcessing() {
      // Shows an orientation dialog, then a hint dialog. Any way of dismissing the hint, whether
      // with the OK button or otherwise, starts processing with the chosen orientation and
      // navigates back. If the service is already started, a snackbar is shown instead, and only
      // when an activity is attached.
      if (!isProcessingServiceRunning()) {
         OrientationDialog
               .newInstance(getContext(),
                     currentProject.videoProject.getOrientation())
               .setOnOrientationSelectedListener(orientation -> {
                  AlertDialog.Builder builder = new AlertDialog.Builder(
                        requireActivity());

                  builder.setMessage(R.string.processing_start_hint);
                  builder.setPositiveButton(android.R.string.ok, null);

                  builder.setOnDismissListener(
                        dialog -> {
                           ProcessingService
                                 .startProcessing(requireActivity().getApplicationContext(),
                                       currentProject.videoProject.ProjectLocation,
                                       orientation);
                           navigator.navigateBack();
                        });

                  builder.show();
               });
      } else if (getActivity() != null) {
         Snackbar
               .make(getActivity().findViewById(android.R.id.content),
                     R.string.processing_already_running, Snackbar.LENGTH_LONG)
               .show();
      }
   }

   /**
    * Lower the background volume.
    */

   public void decreaseBackgroundVolume() {
      // Steps by 1 and never goes below 0; it has no effect while playback is stopped, because
      // state changes are only applied during playback.
      if (state.playing.get()) {
         int volume = state.backgroundVolume.get();
         state.backgroundVolume.set(Math.max(0, volume - 1));
      }
   }

   /**
    * Increase the background volume.
    */

   public void increaseBackgroundVolume() {
      // Steps by 1 and never goes above 100; for example, 100 stays 100.
      if (state.playing.get()) {
         int volume = state.backgroundVolume.get();
         state.backgroundVolume.set(Math.min(100, volume + 1));
      }
   }

   /**
    * Pick another soundtrack.
    */

   public void changeBackgroundMusic() {
      Timber.e("changeBackgroundMusic");

      // Set before the picker opens so that onResume, on return, restarts playback with the new
      // music.
      pickerPending = true;
      navigator.getRouter()
            .startActivityForResult(PickerIntents.backgroundMusic(
                  currentProject, true));
   }

   /**
    * Pick another logo.
    */

   public void changeLogo() {
      // Unlike changeBackgroundMusic, this does not set pickerPending, so returning from the logo
      // picker does not restart playback.
      Timber.e("changeLogo");
      navigator.getRouter()
            .startActivityForResult(PickerIntents.logo(currentProject));
   }

   @Override
   public void onResume() {
      super.onResume();
      // The flag is cleared first, so only the first resume after a picker restarts playback and
      // rebinds; bindViewModel then adds its volume callbacks again.
      if (pickerPending) {
         pickerPending = false;
         restartPlayback();

         bindViewModel();
      }
   }

   @Override public void onPause() {
      // Stops the side players when the screen leaves the foreground; the fields keep their
      // references until releasePlayers clears them.
      if (backgroundPlayer != null) {
         AuthService.release(backgroundPlayer);
      }

      if (overlayPlayer != null) {
         AuthService.release(overlayPlayer);
      }

      binding.playerView.pause();
      super.onPause();
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // bindViewModel runs before prepareMediaSource, so scene 0's overlay is shown before any
      // track has been reported.
      bindViewModel();
      prepareMediaSource();

      // Copies the player view's playing flag into state.playing; the volume callbacks and volume
      // buttons check that flag.
      binding.playerView.getPlaying().addOnPropertyChangedCallback(
            new Observable.OnPropertyChangedCallback() {
               @Override
               public void onPropertyChanged(Observable sender, int propertyId) {
                  binding.getState().playing.set(
                        binding.playerView.getPlaying().get());
               }
            });

      Integer value = currentProject.videoProject.audioSceneVolume;
      // Uses the saved scene volume, or 100 if none is stored.
      applySceneVolume(value == null ? 100f : value);
      // When the whole sequence ends, the music and voice-over players are released along with it.
      binding.playerView.setOnCompletionListener(this::releasePlayers);
   }

   protected void onSceneChanged(int scenesCount,
         int currentTrack) {

      // The track index is used directly as a scene index. This assumes the tracks match
      // getSceneAtIndex, which depends on the order built in prepareMediaSource.
      soundEnabled = currentProject.getSceneAtIndex(
            currentTrack).enableSound;

      updateSceneOverlay(currentTrack);
      showSceneBackground(currentTrack);
      applySceneVolume(state.sceneVolume.get());

      // The voice-over restarts only when track 0 comes up again and the project has more than one
      // scene; with a single scene it is not restarted here.
      if (currentTrack == 0 && scenesCount > 1) {
         if (isAudioOverlayReady()) {
            playAudioOverlay();
         }
      }
   }

   public void reloadPlayback() {
      // Rebuilds the source list from the current project before playing, so edits made since the
      // last build show up.
      prepareMediaSource();
      startPlayback();
      binding.playerView.play();
   }

   /**
    * Lower the scene volume.
    */

   public void decreaseSceneVolume() {
      if (state.playing.get()) {
         int volume = state.sceneVolume.get();
         // Scene volume moves in steps of 10, clamped to 0–100; for example, 5 minus 10 gives 0.
         state.sceneVolume.set(Math.max(0, volume - 10));
      }
   }

   /**
    * Increase the scene volume.
    */

   public void increaseSceneVolume() {
      if (state.playing.get()) {
         int volume = state.sceneVolume.get();
         // For example, 95 plus 10 is clamped to 100.
         state.sceneVolume.set(Math.min(100, volume + 10));
      }
   }

   /**
    * Initiate rendering sequence for the currently loaded project.
    */

   @SuppressLint("CheckResult")
   public void onRenderClicked() {
      // Playback is stopped first, so no side players keep running while the preflight and the
      // dialogs are shown.
      stopPlayback();
      // The callback runs only if the preflight check allows it. An empty project name sends the
      // user through the title prompt, and processing starts only after a successful, non-empty
      // rename.
      projectPreflight.check(currentProject, getContext(), () -> {
         if (TextUtils.isEmpty(currentProject.videoProject.name)) {
            titlePrompt.ensureTitle(currentProject,
                  (Runnable) this::startProcessing);
         } else {
            startProcessing();
         }
         return Unit.INSTANCE;
      });
   }

   public void stopPlayback() {
      // Does nothing when the state does not say playing; otherwise it clears the flag, pauses the
      // video and releases the side players.
      if (state.playing.get()) {
         state.playing.set(false);
         binding.playerView.pause();
         releasePlayers();
      }
   }

   /**
    * Lower the audio overlay volume.
    */

   public void decreaseOverlayVolume() {
      if (state.playing.get()) {
         int volume = state.audioOverlayVolume.get();
         // Overlay volume moves in steps of 10, clamped to 0–100.
         state.audioOverlayVolume.set(Math.max(0, volume - 10));
      }
   }

   /**
    * Increase the audio overlay volume.
    */

   public void increaseOverlayVolume() {
      if (state.playing.get()) {
         int volume = state.audioOverlayVolume.get();
         // For example, 100 stays 100, and 60 becomes 70.
         state.audioOverlayVolume.set(Math.min(100, volume + 10));
      }
   }

   @Override
   protected void startPlayback() {
      try {
         if (currentProject.videoProject.selectedBackgroundSound != null) {
            backgroundPlayer = new MediaPlayer();
            backgroundPlayer.setDataSource(
                  new File(currentProject.getMusicFolder(),
                        currentProject.videoProject.selectedBackgroundSound.getFileName())
                        .getAbsolutePath());

            backgroundPlayer.prepare();
            float linearVolume = (float) ImageUtils.toLinearVolume(
                  (currentProject.videoProject.backgroundSoundVolume == null
                        ? 50f
                        : currentProject.videoProject.backgroundSoundVolume)
                        / 100f);
            backgroundPlayer.setVolume(linearVolume, linearVolume);
            backgroundPlayer.start();
         }

         // The voice-over is also started at the beginning of playback, not only when track 0 is
         // reported.
         if (isAudioOverlayReady()) {
            playAudioOverlay();
         }
      } catch (Exception e) {
         Timber.d(e, "Error playing preview");
         Snackbar.make(getActivity().findViewById(android.R.id.content),
                     R.string.play_preview_error, Snackbar.LENGTH_LONG)
               .show();
      }
   }

   @Override protected boolean showsToolbar() {
      return false;
   }

   @Override protected String getScreenName() {
      return "PreviewFragment";
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      state = new PreviewState();
   }

   @Override
   public View onCreateView(LayoutInflater inflater,
         @Nullable ViewGroup container,
         @Nullable Bundle savedInstanceState) {

      super.onCreateView(inflater, container, savedInstanceState);
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview,
            container, false);

      binding.setState(state);
      binding.setHandler(this);
      return binding.getRoot();
   }

   /**
    * Values bound into the preview layout; all volumes are percentages from 0 to 100, filled in by
    * bindViewModel.
    */
   public class PreviewState extends BaseFragment.BindableState {
      public ObservableInt backgroundVolume = new ObservableInt();
      public ObservableBoolean hasBackgroundSound = new ObservableBoolean();
      public ObservableBoolean hasAudioOverlay = new ObservableBoolean();
      public ObservableInt audioOverlayVolume = new ObservableInt();
      public ObservableInt sceneVolume = new ObservableInt();
      public ObservableField<SceneOverlay> sceneOverlay = new ObservableField<>();
      public ObservableField<Scene> scene = new ObservableField<>();
      public ObservableBoolean playable = new ObservableBoolean();
      public ObservableField<Orientation> orientation = new ObservableField<>();

      public PreviewState() {
      }
   }

   /**
    * Asks for a project title; onSuccess runs only after a non-empty title has been saved.
    */
   public interface TitlePrompt {
      void ensureTitle(Project project, Runnable onSuccess);
   }
}
