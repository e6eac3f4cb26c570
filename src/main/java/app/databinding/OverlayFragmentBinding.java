/*
 * Declares typed references to the 38 views of an overlay editing screen, plus a protected
 * OverlayFragment slot that subclasses fill through setFragment. The constructor takes each view
 * as a positional argument after the base-class arguments and stores it in the field of the same
 * name, in declaration order. Because of this, the argument list and the field list must change
 * together. The class keeps no other state and runs no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.storybox.android.features.main.projects.overlay.OverlayFragment;
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame;

public abstract class OverlayFragmentBinding extends ViewDataBinding {
  public final AppCompatImageView closeButton;

  public final FrameLayout overlayContainer;

  public final AppCompatImageView undoButton;

  public final FrameLayout topFrame;

  public final RecyclerView layersList;

  public final AppCompatImageView deleteButton;

  public final ConstraintLayout toolbar;

  public final AppCompatImageView rotateButton;

  public final FrameLayout leftPanel;

  public final FrameLayout rightPanel;

  public final LinearLayout bottomPanel;

  /**
   * Typed only as View, so callers get just the base View methods here without a cast.
   */
  public final View divider;

  public final RecyclerView filtersList;

  public final AppCompatImageView flipButton;

  public final AppCompatImageView mirrorButton;

  public final RecyclerView colorList;

  public final RadioButton textRadio;

  public final LinearLayout textPanel;

  public final RecyclerView fontList;

  public final FrameLayout imageFrame;

  public final RadioButton shapeRadio;

  public final RecyclerView shapeList;

  public final RadioButton stickerRadio;

  public final LinearLayout stickerPanel;

  public final RecyclerView stickerList;

  public final FrameLayout stickerFrame;

  /**
   * The RadioGroup and the four RadioButton fields are exposed separately, so callers can reach
   * any button directly as well as through the group.
   */
  public final RadioGroup modeGroup;

  public final RadioButton drawRadio;

  public final LinearLayout drawPanel;

  public final RecyclerView drawList;

  /**
   * Typed as ImageOverlayDragAndScaleFrame, so the view passed in must be that class or a subclass
   * of it.
   */
  public final ImageOverlayDragAndScaleFrame overlayFrame;

  public final RecyclerView previewList;

  public final AppCompatImageView saveButton;

  public final AppCompatImageView shareButton;

  public final TextView titleText;

  public final RecyclerView thumbnailList;

  public final AppCompatImageView helpButton;

  public final View scrim;

  /**
   * Never assigned in this class; it stays null until a subclass's setFragment stores a value.
   */
  protected OverlayFragment mFragment;

  /**
   * There are nine AppCompatImageView and nine RecyclerView parameters among others of shared
   * type. Swapping two arguments of the same type compiles but stores the wrong view, so callers
   * must pass the views in exactly this order.
   */
  protected OverlayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, FrameLayout overlayContainer, AppCompatImageView undoButton,
      FrameLayout topFrame, RecyclerView layersList, AppCompatImageView deleteButton,
      ConstraintLayout toolbar, AppCompatImageView rotateButton, FrameLayout leftPanel,
      FrameLayout rightPanel, LinearLayout bottomPanel, View divider, RecyclerView filtersList,
      AppCompatImageView flipButton, AppCompatImageView mirrorButton, RecyclerView colorList,
      RadioButton textRadio, LinearLayout textPanel, RecyclerView fontList, FrameLayout imageFrame,
      RadioButton shapeRadio, RecyclerView shapeList, RadioButton stickerRadio,
      LinearLayout stickerPanel, RecyclerView stickerList, FrameLayout stickerFrame,
      RadioGroup modeGroup, RadioButton drawRadio, LinearLayout drawPanel, RecyclerView drawList,
      ImageOverlayDragAndScaleFrame overlayFrame, RecyclerView previewList,
      AppCompatImageView saveButton, AppCompatImageView shareButton, TextView titleText,
      RecyclerView thumbnailList, AppCompatImageView helpButton, View scrim) {
    // The base constructor receives the component, root and local field count before any field
    // here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.overlayContainer = overlayContainer;
    this.undoButton = undoButton;
    this.topFrame = topFrame;
    this.layersList = layersList;
    this.deleteButton = deleteButton;
    this.toolbar = toolbar;
    this.rotateButton = rotateButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.divider = divider;
    this.filtersList = filtersList;
    this.flipButton = flipButton;
    this.mirrorButton = mirrorButton;
    this.colorList = colorList;
    this.textRadio = textRadio;
    this.textPanel = textPanel;
    this.fontList = fontList;
    this.imageFrame = imageFrame;
    this.shapeRadio = shapeRadio;
    this.shapeList = shapeList;
    this.stickerRadio = stickerRadio;
    this.stickerPanel = stickerPanel;
    this.stickerList = stickerList;
    this.stickerFrame = stickerFrame;
    this.modeGroup = modeGroup;
    this.drawRadio = drawRadio;
    this.drawPanel = drawPanel;
    this.drawList = drawList;
    this.overlayFrame = overlayFrame;
    this.previewList = previewList;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.thumbnailList = thumbnailList;
    this.helpButton = helpButton;
    this.scrim = scrim;
  }

  /**
   * Each concrete subclass supplies the body; this class only declares the slot it writes to.
   */
  public abstract void setFragment(OverlayFragment fragment);
}
