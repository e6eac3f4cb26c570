/*
 * Edits the text overlay of one scene at a time for a stored project, letting the user step
 * through a flattened list in which parent scenes are replaced by their sub-scenes. onCreate
 * builds the adapters and the shared EditState, loads the scene list and wires picker listeners
 * that write straight into the overlay held in state.overlay; onCreateView binds that state to the
 * layout, and onViewCreated attaches adapters and copies overlay geometry into the overlay view.
 * showScene snapshots the overlay's values into the original* fields, and saveOverlay later
 * compares against that snapshot to decide whether to persist. Moving between scenes, pausing and
 * resuming always saves first and then reloads from projectDao, so the stored copy is the source
 * of truth between scenes.
 */
package blog.storybox.android.ui.textonscene;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.n;

import blog.storybox.android.R;
import blog.storybox.android.binding.FragmentTextOnSceneBinding;
import blog.storybox.android.binding.TypefaceBinder;
import blog.storybox.android.data.ColorRepository;
import blog.storybox.android.data.ProjectsManager;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.media.FontManager;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.model.SceneOverlay;
import blog.storybox.android.player.MediaSources;
import blog.storybox.android.ui.common.PlayStateBroadcastingVideoView;
import blog.storybox.android.ui.common.WheelPickerLayoutManager;
import blog.storybox.android.ui.mainv2.MainFragment;
import blog.storybox.android.ui.textonscene.color.ColorItem;
import blog.storybox.android.ui.textonscene.color.ColorSource;
import blog.storybox.android.ui.textonscene.font.FontAdapter;
import blog.storybox.android.ui.textonscene.font.FontItem;
import blog.storybox.android.ui.textonscene.lowerthird.LowerThirdAdapter;
import blog.storybox.android.ui.textonscene.lowerthird.LowerThirdItem;
import blog.storybox.android.ui.textonscene.preset.PresetAdapter;
import blog.storybox.android.ui.textonscene.preset.PresetItem;
import blog.storybox.android.ui.textonscene.textsize.TextSizeItem;
import blog.storybox.android.ui.textonscene.textsize.TextSizeSource;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Screen controller that keeps the current project, scene and overlay in fields and in EditState,
 * and moves the user between scenes through next and previous actions registered on the parent
 * MainFragment.
 */
public class TextOnSceneFragment extends BaseSceneFragment {

    private TextSizeSource textSizeAdapter = new TextSizeSource();
    private ColorSource textColorAdapter = new ColorSource();
    /**
     * Background colors use their own ColorSource instance so its items and click listener stay
     * apart from the text color list.
     */
    private ColorSource backgroundColorAdapter = new ColorSource();
    private FontAdapter fontAdapter;
    private PresetAdapter presetAdapter;
    private LowerThirdAdapter teldeDexAdapter;
    /**
     * Built in onCreate but attached to textSizeList only in onViewCreated, because the binding
     * does not exist before onCreateView.
     */
    private WheelPickerLayoutManager textSizeLayoutManager;
    /**
     * Created in onViewCreated on textSizeList and passed to snapToPosition whenever the text size
     * tab opens.
     */
    private n snapHelper;

    /**
     * Snapshot taken by showScene each time a scene is displayed; saveOverlay compares the live
     * overlay against these to detect edits.
     */
    private String originalText;
    private int originalTextSize;
    private int originalTextColor;
    private int originalBackgroundColor;
    private SceneOverlay.Font originalFont;
    private String originalPresetId;
    private String originalTeldeDexId;

    /**
     * Assigned in onCreateView; every view access in this class depends on it being set.
     */
    FragmentTextOnSceneBinding binding;
    /**
     * projectDao and fontManager are read from onCreate onward, so they must be non-null before
     * onCreate runs.
     */
    ProjectDao projectDao;
    FontManager fontManager;
    ProjectsManager projectsManager;
    ColorRepository colorRepository;

    private Project project;
    private Scene scene;
    private EditState state;
    /**
     * Flattened list built by loadSceneList; sceneIndex in EditState indexes into it, not into the
     * project's own scene list.
     */
    private List<Scene> sceneList;

    /**
     * Only a plain video scene gets a player source: one with a video path that is not an image,
     * not a background and has no sub-scenes.
     */
    private void loadVideoSource() {
        if (this.scene != null &&
                !TextUtils.isEmpty(this.scene.getVideoLocation()) &&
                !this.scene.isImage &&
                !this.scene.isBackground &&
                (scene.subScenes == null || scene.subScenes.isEmpty())) {

            // The stored video location is relative to the project's data folder.
            File media = new File(project.getDataFolder(), this.scene.getVideoLocation());
            binding.videoView.setMediaSource(MediaSources.createSource(MediaSources.fromFile(media)));

            // When either trim point is non-zero, the clipping source replaces the full-file
            // source set just above; with both at 0 the whole file plays.
            if (this.scene.getVideoStartAt() != 0 || this.scene.getVideoEndAt() != 0 ) {
                binding.videoView.setMediaSource(MediaSources.createClippingSource(MediaSources.fromFile(media),
                        this.scene.getVideoStartAt(),
                        this.scene.getVideoEndAt()));
            }
        }
    }

    /**
     * Turns the zero-based index into a one-based position, e.g. index 2 in a list of 5 scenes
     * formats with 3 and 5; returns null when no index is set.
     */
    private String buildTitle() {
        Integer sceneNumber = state.sceneIndex.get();
        return sceneNumber != null ?
                M(R.string.text_overlay_title, sceneNumber + 1, sceneList.size()) : null;
    }

    /**
     * Flattens the project's scenes: parents without sub-scenes are added by doOnNext, parents
     * with sub-scenes are replaced by those sub-scenes. Scenes A, B(b1, b2), C give A, b1, b2, C,
     * since the iterable source emits synchronously in order.
     */
    private void loadSceneList() {
        // Only the project id is taken from the serialized Project; the project itself is re-read
        // from projectDao so later edits are seen.
        String projectId = ((Project)p().getSerializable("project")).videoProject.projectId;
        this.project = projectDao.getProject(projectId).c();
        this.sceneList = new ArrayList<>();

        if (project != null && project.videoProject != null && project.videoProject.sceneList != null) {
            Observable.fromIterable(project.videoProject.sceneList)
                .doOnNext(s -> {
                    if (s.subScenes == null || s.subScenes.size() == 0) {
                        this.sceneList.add(s);
                    }
                })
                .filter(s -> s.subScenes != null && s.subScenes.size() > 0)
                .map(s -> s.subScenes)
                .flatMap(Observable::fromIterable)
                .subscribe(ss -> this.sceneList.add(ss));
        }

        // Defaults to 0; refreshScene writes the current index back under the same key, so a later
        // reload returns to the scene the user was on.
        int sceneIndex = p().getInt("sceneIndex", 0);
        state.sceneIndex.set(sceneIndex);
        showScene();
    }

    // Stores the overlay when it differs from the values captured in showScene().
    private void saveOverlay() {
        try {
            boolean changed = false;

            // Text is the only value copied from a view here; color, size and font are written
            // into the overlay by the picker listeners, so those are only compared below.
            if (scene.sceneOverlay == null || !binding.textInput.getText().toString().equals(originalText)) {
                String text = binding.textInput.getText().toString();
                state.overlay.get().setText(text);
                changed = true;
            }

            if (scene.sceneOverlay == null || state.overlay.get().getTextColor() != originalTextColor) {
                changed = true;
            }

            if (scene.sceneOverlay == null || state.overlay.get().getBackgroundColor() != originalBackgroundColor) {
                changed = true;
            }

            if (scene.sceneOverlay == null || state.overlay.get().getTextSize() != originalTextSize) {
                changed = true;
            }

            if (scene.sceneOverlay == null || state.overlay.get().getFont() != originalFont) {
                changed = true;
            }

            // Position, width and height live in the overlay view while editing and are copied
            // back into the overlay whenever they differ.
            if (scene.sceneOverlay == null || state.overlay.get().getPositionX() != binding.overlayView.getScaledPositionX()) {
                changed = true;
                state.overlay.get().setPositionX(binding.overlayView.getScaledPositionX());
            }

            if (scene.sceneOverlay == null || state.overlay.get().getPositionY() != binding.overlayView.getScaledPositionY()) {
                changed = true;
                state.overlay.get().setPositionY(binding.overlayView.getScaledPositionY());
            }

            // With a preset set, width and height are rewritten and count as changed even when
            // equal to the stored values.
            if (scene.sceneOverlay == null || state.overlay.get().getTextWidth() != binding.overlayView.getScaledWidth() || state.overlay.get().getPresetId() != null) {
                changed = true;
                state.overlay.get().setTextWidth(binding.overlayView.getScaledWidth());
            }

            if (scene.sceneOverlay == null || state.overlay.get().getTextHeight() != binding.overlayView.getScaledHeight() || state.overlay.get().getPresetId() != null) {
                changed = true;
                state.overlay.get().setTextHeight(binding.overlayView.getScaledHeight());
            }

            // A preset or TeldeDex id counts as changed only when non-null and different; clearing
            // one to null does not mark the overlay changed through this test.
            if (scene.sceneOverlay == null || (state.overlay.get().getPresetId() != null && !state.overlay.get().getPresetId().equals(originalPresetId))) {
                changed = true;
            }

            if (scene.sceneOverlay == null || (state.overlay.get().getTeldeDexId() != null && !state.overlay.get().getTeldeDexId().equals(originalTeldeDexId))) {
                changed = true;
            }

            // Persisting needs a change, plus either an existing overlay or a new one that no
            // longer holds default values. If the text went from non-empty to empty, e.g. "Hello"
            // to "", the overlay is reset before it is stored.
            if (changed && (scene.sceneOverlay != null || !state.overlay.get().isDefaultValues())) {
                if (originalText != null && !originalText.isEmpty() && state.overlay.get().getText().isEmpty()) {
                    state.overlay.get().reset();
                }

                scene.sceneOverlay = state.overlay.get();
                // The overlay is stored against the scene id, and scene.sceneOverlay is updated so
                // the in-memory scene matches.
                projectDao.updateSceneOverlay(scene.sceneOverlay, scene.getSceneId()).c();
            }
        } catch (Exception err) {

        }
    }

    private void restartVideo() {
        binding.videoView.restart();
    }

    /**
     * Indexes outside 0 to size minus 1, or a null index or list, leave the current scene and
     * snapshot untouched.
     */
    private void showScene() {
        Integer sceneNumber = state.sceneIndex.get();

        if (sceneList != null && sceneNumber != null && sceneNumber >= 0 && sceneNumber < sceneList.size()) {
            String sceneId = sceneList.get(sceneNumber).getSceneId();
            // Both scene and project are re-read from projectDao so the overlay reflects anything
            // saved by saveOverlay.
            this.scene = projectDao.getScene(sceneId).c();
            this.project = projectDao.getProject(this.scene.getProjectId()).c();
            state.scene.set(this.scene);
            state.project.set(this.project);

            String title = buildTitle();
            state.title.set(title);
            ((MainFragment)C().C()).updateTitle(title);

            if (scene.sceneOverlay == null) {
                // A scene with no overlay gets a new one using the default font, so state.overlay
                // is non-null for every shown scene.
                scene.sceneOverlay = new SceneOverlay(fontManager.getDefaultFont());
            }

            if (scene.sceneOverlay != null) {
                scene.sceneOverlay.setDefaultValues(null);
            }

            originalText = scene.sceneOverlay == null ? "" : scene.sceneOverlay.getText();
            originalTextSize = scene.sceneOverlay == null ? SceneOverlay.TextSize.TextSize16.getValue() : scene.sceneOverlay.getTextSize();
            originalTextColor = scene.sceneOverlay == null ? SceneOverlay.TextColor.White.getValue() : scene.sceneOverlay.getTextColor();
            originalBackgroundColor = scene.sceneOverlay == null ? SceneOverlay.BackgroundColor.None.getValue() : scene.sceneOverlay.getBackgroundColor();
            originalFont = scene.sceneOverlay == null ? fontManager.getDefaultFont() : scene.sceneOverlay.getFont();
            originalPresetId = scene.sceneOverlay == null ? null : scene.sceneOverlay.getPresetId();
            originalTeldeDexId = scene.sceneOverlay == null ? null : scene.sceneOverlay.getTeldeDexId();

            // Setting the overlay notifies the layout bound to EditState, which redraws the
            // preview with the new scene's values.
            state.overlay.set(scene.sceneOverlay);

            // The video restarts only when needsRefresh is set, and the flag is cleared after each
            // display.
            if (state.needsRefresh.get()) {
                restartVideo();
            }

            state.needsRefresh.set(false);
        }
    }

    /**
     * Lists lower thirds whose orientation matches the project; a lower third with no orientation
     * is treated as LANDSCAPE.
     */
    private void updateLowerThirds() {
        List<LowerThirdItem> lowerthirds =
                CollectionsKt.map(CollectionsKt.filter(projectsManager.getLowerThirds(), l -> {
                    Orientation videoOrientation = l.getOrientation() == null ? Orientation.LANDSCAPE : l.getOrientation();
                    return videoOrientation == project.videoProject.getOrientation();
                }), third -> {
                    // For the selected lower third, the scene-specific file from the overlay is
                    // used when it exists on disk; otherwise, and for every other item, the lower
                    // third's own local file is shown.
                    File file = state.overlay.get().getTeldeDexId() != null &&
                            state.overlay.get().getTeldeDexId().equals(third.getId()) ?
                            state.overlay.get().getTeldeDexFile(state.scene.get(), project).exists() ?
                                    state.overlay.get().getTeldeDexFile(state.scene.get(), project) :
                                    third.teldeDexLocalFile() :
                            third.teldeDexLocalFile();
                    // The item is marked selected when its id equals the overlay's TeldeDex id.
                    return new LowerThirdItem(third.getId(), file, project.videoProject.getOrientation(), state.overlay.get().getTeldeDexId() != null && state.overlay.get().getTeldeDexId().equals(third.getId()));
                });
        teldeDexAdapter.setItems(lowerthirds);
    }

    /**
     * Lists presets whose orientation equals the project's; the font size is parsed with
     * Integer.parseInt and colors with Color.parseColor, both of which throw on unparsable text. A
     * color of "transparent" in any letter case maps to 0.
     */
    private void updatePresets() {
        List<PresetItem> presets =
            CollectionsKt.map(CollectionsKt.filter(projectsManager.getPresets(), preset -> preset.getOrientation() == project.videoProject.getOrientation()), preset ->
                new PresetItem(preset.getId(), state.overlay.get().getPresetId() != null && state.overlay.get().getPresetId().equals(preset.getId()), preset.getName(), preset.getPositionX(), preset.getPositionY(), Integer.parseInt(preset.getFontSize()), new SceneOverlay.Font(preset.getFontName()), preset.getTextColor().toLowerCase().equals("transparent") ? 0 : Color.parseColor(preset.getTextColor()), preset.getBackgroundColor().toLowerCase().equals("transparent") ? 0 : Color.parseColor(preset.getBackgroundColor()), preset));

        presetAdapter.setItems(presets);
    }

    /**
     * The index is stored before showScene so onResume's reload returns to this scene.
     */
    private void refreshScene() {
        p().putInt("sceneIndex", state.sceneIndex.get());
        showScene();

        // Preset mode is chosen when the overlay has either a preset or a TeldeDex id; otherwise
        // custom mode.
        if (state.overlay.get().getPresetId() != null || state.overlay.get().getTeldeDexId() != null) {
            binding.presetRadio.setChecked(true);
        } else {
            binding.customRadio.setChecked(true);
        }

        // Copies the new overlay's geometry into the overlay view, since saveOverlay reads
        // geometry back from that view.
        binding.overlayView.setScaledPositionX(state.overlay.get().getPositionX());
        binding.overlayView.setScaledPositionY(state.overlay.get().getPositionY());
        binding.overlayView.setScaledWidth(state.overlay.get().getTextWidth());
        binding.overlayView.setScaledHeight(state.overlay.get().getTextHeight());
        updateOverlayVisibility();
        loadVideoSource();
    }

    /**
     * The overlay view can be dragged or resized only in custom mode. Preset mode shows and
     * rebuilds the preset and lower-third lists; custom mode collapses all three option panels and
     * clears any preset and TeldeDex from the overlay.
     */
    public void updateOverlayVisibility() {
        binding.overlayView.setEnabled(binding.customRadio.isChecked());

        if (binding.presetRadio.isChecked()) {
            binding.customOptions.setVisibility(View.GONE);
            binding.presetOptions.setVisibility(View.VISIBLE);

            updatePresets();
            updateLowerThirds();
        } else {
            binding.customOptions.setVisibility(View.VISIBLE);
            binding.presetOptions.setVisibility(View.GONE);

            binding.fontList.setVisibility(View.GONE);
            binding.textSizeList.setVisibility(View.GONE);
            binding.colorPanel.setVisibility(View.GONE);

            binding.fontTab.setSelected(false);
            binding.textSizeTab.setSelected(false);
            binding.colorTab.setSelected(false);

            state.overlay.get().setPreset(null);
            state.overlay.get().setTeldeDex(null, null, null, null);
        }
    }

    /**
     * Opens the editor for the current scene; after a save, the lower-third list is rebuilt and
     * state.overlay is notified so the bound preview redraws.
     */
    public void showTeldeDexEditor() {
        EditTeldeDexDialog editor = new EditTeldeDexDialog();
        Bundle extras = new Bundle();
        extras.putSerializable(EditTeldeDexDialog.ARG_SCENE, state.scene.get());
        editor.x1(extras);
        editor.b2(q1(), "dialog-edit_lower_third");
        editor.setOnSaveListener((saved) -> {
            updateLowerThirds();
            teldeDexAdapter.C();
            state.overlay.notifyChange();
        });
    }

    public void nextScene() {
        // Saving comes before the index change so edits are stored against the scene the user was
        // looking at.
        saveOverlay();
        // Clamped to the last index of the flattened scene list. At the end, the same scene is
        // saved and shown again.
        state.sceneIndex.set((Math.min(sceneList.size() - 1, state.sceneIndex.get() + 1)));
        refreshScene();
    }

    public void previousScene() {
        saveOverlay();
        // Clamped at 0, so on the first scene the same scene is saved and shown again.
        state.sceneIndex.set((Math.max(state.sceneIndex.get() - 1, 0)));
        refreshScene();
    }

    /**
     * Observable fields read by the layout through setState. needsRefresh starts false in
     * onCreate, orientation is set in onViewCreated, and the rest are filled by showScene.
     */
    public class EditState {
        public ObservableField<Scene> scene = new ObservableField<>();
        public ObservableField<Project> project = new ObservableField<>();
        public ObservableField<String> title = new ObservableField<>();
        public ObservableField<Integer> sceneIndex = new ObservableField<>();
        public ObservableField<SceneOverlay> overlay = new ObservableField<>();
        public ObservableField<Boolean> needsRefresh = new ObservableField<>();
        public ObservableField<Orientation> orientation = new ObservableField<>();
    }

    /**
     * Reloads the scene list from storage on every resume, replacing the overlay object in state
     * with the stored copy before the video source is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSceneList();
        loadVideoSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing persists any pending edits on the current scene.
        saveOverlay();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs project to be loaded already, which onCreate's loadSceneList does.
        state.orientation.set(project.videoProject.getOrientation());
        binding.overlayView.setOrientation(project.videoProject.getOrientation());


        binding.videoView.setOnCompletionListener(new PlayStateBroadcastingVideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Once playback completes, needsRefresh is cleared.
                state.needsRefresh.set(false);
            }
        });

        // While the preview container's bounds keep changing, the overlay is re-notified so it
        // redraws at the new size; the listener removes itself on the first layout pass with
        // unchanged bounds.
        binding.previewContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldLeft != left || oldRight != right || oldTop != top || oldBottom != bottom) {
                    state.overlay.notifyChange();
                } else {
                    binding.previewContainer.removeOnLayoutChangeListener(this);
                }
            }
        });

        BottomSheetBehavior bsb = BottomSheetBehavior.from(binding.bottomSheet);
        bsb.P(false);
        bsb.Q(200);
        bsb.S(BottomSheetBehavior.STATE_EXPANDED);
        binding.fontList.setAdapter(fontAdapter);
        binding.textSizeList.setAdapter(textSizeAdapter);
        binding.textColorList.setAdapter(textColorAdapter);
        binding.backgroundColorList.setAdapter(backgroundColorAdapter);
        binding.teldeDexList.setAdapter(teldeDexAdapter);
        binding.presetList.setAdapter(presetAdapter);

        // The snap helper is attached to the same list as the wheel layout manager, which
        // showTextSizeTab relies on when snapping.
        binding.textSizeList.setLayoutManager(textSizeLayoutManager);
        snapHelper = new n();
        snapHelper.b(binding.textSizeList);

        // Starting the overlay view with the overlay's stored geometry keeps saveOverlay from
        // seeing a change before the user moves anything.
        binding.overlayView.setScaledPositionX(state.overlay.get().getPositionX());
        binding.overlayView.setScaledPositionY(state.overlay.get().getPositionY());
        binding.overlayView.setScaledWidth(state.overlay.get().getTextWidth());
        binding.overlayView.setScaledHeight(state.overlay.get().getTextHeight());
    }

    /**
     * Falls back to the built-in BackgroundColor values when the repository has no background
     * colors.
     */
    public List<ColorItem> getBackgroundColorItems() {
        if (colorRepository.getBackgroundColors().isEmpty()) {
            return ArraysKt.map(SceneOverlay.BackgroundColor.values(), ColorItem::new);
        } else {
            return CollectionsKt.map(colorRepository.getBackgroundColors(), ColorItem::new);
        }
    }

    /**
     * Same fallback as for background colors, using the built-in TextColor values.
     */
    public List<ColorItem> getTextColorItems() {
        if (colorRepository.getTextColors().isEmpty()) {
            return ArraysKt.map(SceneOverlay.TextColor.values(), ColorItem::new);
        } else {
            return CollectionsKt.map(colorRepository.getTextColors(), ColorItem::new);
        }
    }

    /**
     * Order matters: state must exist before loadSceneList, which writes sceneIndex and the
     * overlay into it, and loadSceneList must run before the font items are built, since they read
     * the overlay's font name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        teldeDexAdapter = new LowerThirdAdapter(fontManager);
        presetAdapter = new PresetAdapter(fontManager);
        fontAdapter = new FontAdapter(fontManager);

        y1(false);
        state = new EditState();
        state.needsRefresh.set(false);

        loadSceneList();

        fontAdapter.setItems(
                CollectionsKt.map(
                        fontManager.getFonts(),
                        (f) -> new FontItem(f, f.getName().equals(state.overlay.get().getFont().getName()))
                )
        );

        // Choosing a preset also moves the overlay view to the preset's position, then rebuilds
        // both lists so the selected flags follow.
        presetAdapter.setOnItemClickListener((item) -> {
            state.overlay.get().setPreset(item.getPreset());
            binding.overlayView.setScaledPositionX(state.overlay.get().getPositionX());
            binding.overlayView.setScaledPositionY(state.overlay.get().getPositionY());
            updatePresets();
            updateLowerThirds();
        });

        teldeDexAdapter.setOnItemClickListener((item) -> {
            state.overlay.get().setTeldeDex(item.getId(), item.getFile(), state.scene.get(), project);
            updatePresets();
            updateLowerThirds();
        });

        // Any custom font, size or color choice clears the preset. The font list is rebuilt so the
        // selected flag follows the new font name.
        fontAdapter.setOnItemClickListener((item) -> {
            state.overlay.get().setPreset(null);
            state.overlay.get().setFont(item.getFont());
            TypefaceBinder.applyFont(binding.textInput, item.getFont());
            fontAdapter.setItems(CollectionsKt.map(fontManager.getFonts(), (f) -> new FontItem(f, f.getName().equals(state.overlay.get().getFont().getName()))));
        });

        textSizeAdapter.setItems(ArraysKt.map(SceneOverlay.TextSize.values(), (t) -> new TextSizeItem(t)));

        textSizeLayoutManager = new WheelPickerLayoutManager(r(), 0, false);
        textSizeLayoutManager.setScalingEnabled(true);
        textSizeLayoutManager.setScaleFactor(0.99f);
        textSizeLayoutManager.setScaleDistance(0.8f);
        textSizeLayoutManager.setOnItemSelectedListener((child) -> {
            state.overlay.get().setPreset(null);
            // Resolves the snapped child to its adapter position, then to the TextSize value
            // stored on the overlay.
            state.overlay.get().setTextSize(textSizeAdapter.getItems().get(binding.textSizeList.g0(child)).getTextSize().getValue());
        });

        textColorAdapter.setItems(getTextColorItems());
        textColorAdapter.setOnItemClickListener((item) -> {
            state.overlay.get().setPreset(null);
            state.overlay.get().setTextColor(item.getColor());
        });

        backgroundColorAdapter.setItems(getBackgroundColorItems());
        backgroundColorAdapter.setOnItemClickListener((item) -> {
            state.overlay.get().setPreset(null);
            state.overlay.get().setBackgroundColor(item.getColor());
        });

        ((MainFragment)C().C()).setNextAction(() -> {
            nextScene();
            return Unit.INSTANCE;
        });
        ((MainFragment)C().C()).setPreviousAction(() -> {
            previousScene();
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs state from onCreate, because the layout binds to it as soon as setState runs.
        FragmentTextOnSceneBinding layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_text_on_scene, container, false);
        layoutBinding.setState(state);
        layoutBinding.setFragment(this);
        binding = layoutBinding;
        binding.textInput.setActivated(true);
        binding.textInput.requestFocus();
        binding.textInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.overlayText.setFontAssetDelegate(fontManager.getFontAssetDelegate());
        return binding.getRoot();
    }

    /**
     * The color, font and size tabs each show one panel, hide the other two, and mark only their
     * own tab selected.
     */
    public void showTextColorTab() {
        binding.fontList.setVisibility(View.GONE);
        binding.colorPanel.setVisibility(View.VISIBLE);
        binding.textSizeList.setVisibility(View.GONE);
        binding.fontTab.setSelected(false);
        binding.textSizeTab.setSelected(false);
        binding.colorTab.setSelected(true);
    }

    public void showFontTab() {
        binding.fontList.setVisibility(View.VISIBLE);
        binding.textSizeList.setVisibility(View.GONE);
        binding.colorPanel.setVisibility(View.GONE);
        binding.fontTab.setSelected(true);
        binding.textSizeTab.setSelected(false);
        binding.colorTab.setSelected(false);

        // Marks the font whose name matches the overlay's font; with no match the index is -1, no
        // item is marked and the list does not scroll.
        int selectedPosition = CollectionsKt.indexOfFirst(fontAdapter.getItems(), (item) -> item.getFont().getName().equals(state.overlay.get().getFont().getName()));
        fontAdapter.setItems(
                CollectionsKt.mapIndexed(
                        fontAdapter.getItems(),
                        (i, item) -> item.copy(item.getFont(), i == selectedPosition, item.getTag())
                )
        );

        if (selectedPosition != -1) {
            binding.fontList.o1(selectedPosition);
        }
    }

    public void showTextSizeTab() {
        binding.fontList.setVisibility(View.GONE);
        binding.colorPanel.setVisibility(View.GONE);
        binding.textSizeList.setVisibility(View.VISIBLE);
        // The list position equals the enum ordinal because the adapter was filled from
        // TextSize.values() in order. If no TextSize has the overlay's value, the wheel snaps to
        // DEFAULT_TEXT_SIZE.
        SceneOverlay.TextSize selectedTextSize = CollectionsKt.firstOrNull(ArraysKt.toList(SceneOverlay.TextSize.values()), (t) -> t.getValue() == state.overlay.get().getTextSize());
        int selectedPosition =
                state.overlay.get().getTextSize() != null && selectedTextSize != null ? selectedTextSize.ordinal() : SceneOverlay.DEFAULT_TEXT_SIZE.ordinal();

        textSizeLayoutManager.snapToPosition(selectedPosition, snapHelper, binding.textSizeList);

        binding.fontTab.setSelected(false);
        binding.textSizeTab.setSelected(true);
        binding.colorTab.setSelected(false);
    }

    @Override
    protected String getScreenName() {
        return "TOSF";
    }

    @Override
    protected boolean isScreenTracked() {
        return true;
    }
}
