/*
 * Static helpers that each assign one argument to one field of an OverlayFragment, with no null
 * check. Method names do not follow the field they write, so the target field, not the name, tells
 * where each object lands.
 */
package editor.scene;

import app.color.picker.ColorListAdapter;
import app.events3.SymbolAdapter;
import app.talvalia.TeldeDexAdapter;
import app.navigation.ProjectActions;
import app.overlay.list.OverlayListAdapter;
import alignment.AlignmentAdapter;
import app.rx.signals.FontAdapter;
import fontsize.FontSizeAdapter;

import blog.storybox.android.features.main.projects.overlay.OverlayFragment;

import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class OverlayFragmentSetters {

    /**
     * Fills horizontalAlignmentAdapter. The next method takes the same AlignmentAdapter type but
     * fills verticalAlignmentAdapter, so swapping the two calls still compiles and swaps the
     * adapters.
     */
    public static void injectAlignmentPicker(OverlayFragment instance, AlignmentAdapter adapter) {
        instance.horizontalAlignmentAdapter = adapter;
    }

    public static void injectAlignmentPreview(OverlayFragment instance, AlignmentAdapter adapter) {
        instance.verticalAlignmentAdapter = adapter;
    }

    /**
     * Takes a FontAdapter and stores it as fontFamilyAdapter.
     */
    public static void injectColorPicker(OverlayFragment instance, FontAdapter fontAdapter) {
        instance.fontFamilyAdapter = fontAdapter;
    }

    /**
     * Fills backgroundTextColorsAdapter. injectFontPreview takes the same ColorListAdapter type
     * for textColorsAdapter, so the compiler cannot catch a swap.
     */
    public static void injectFontPicker(OverlayFragment instance, ColorListAdapter colorListAdapter) {
        instance.backgroundTextColorsAdapter = colorListAdapter;
    }

    public static void injectFontPreview(OverlayFragment instance, ColorListAdapter colorListAdapter) {
        instance.textColorsAdapter = colorListAdapter;
    }

    public static void injectImageLoader(OverlayFragment instance, Picasso loader) {
        instance.picasso = loader;
    }

    /**
     * The ProjectActions argument is stored in the field named viewStateStore.
     */
    public static void injectNavigator(OverlayFragment instance, ProjectActions projectActions) {
        instance.viewStateStore = projectActions;
    }

    public static void injectPresenter(OverlayFragment instance, SymbolAdapter symbolAdapter) {
        instance.symbolsAdapter = symbolAdapter;
    }

    public static void injectSizePicker(OverlayFragment instance, FontSizeAdapter fontSizeAdapter) {
        instance.fontSizeAdapter = fontSizeAdapter;
    }

    public static void injectStyleController(OverlayFragment instance, OverlayListAdapter listAdapter) {
        instance.overlayTimelineAdapter = listAdapter;
    }

    /**
     * Stores the raw PublishSubject as fragmentResultSubject; its element type is not declared.
     */
    public static void injectSubject(OverlayFragment instance, PublishSubject subject) {
        instance.fragmentResultSubject = subject;
    }

    public static void injectTextEditor(OverlayFragment instance, TeldeDexAdapter teldeDexAdapter) {
        instance.lowerThirdsAdapter = teldeDexAdapter;
    }

    public static void injectViewModel(OverlayFragment instance, SceneEditorViewModel viewModel) {
        instance.presenter = viewModel;
    }
}
