/*
 * Keeps an overlay-editing screen's views in step with state held by a fragment. The constructor
 * resolves the layout's views. setFragment stores the fragment and schedules a rebind.
 * executeBindings reads an OverlayFullViewState from the fragment's state holder and derives
 * checked states, selection highlights, visibilities, alignment icons and edge margins from it,
 * then pushes them to the views. When the observed state field changes, onFieldChange and
 * onStateChanged mark it dirty so the next pass re-reads it. mDirtyFlags is the shared state; it
 * is read and written under synchronized(this), and executeBindings takes a snapshot and clears it
 * before doing any work.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import adapters.MarginBindings;
import app.binding.ImageViewBindings2;
import app.binding.TeldeDexOverlayBindings;
import app.binding.OverlayViewBinder;
import app.binding.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import editor.scene.OverlayFullViewState;
import editor.scene.TextProperty;
import app.lifecycle.BaseFragment;
import res.DimenIds;
import res.DrawableIds;
import app.injection.ViewIds;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.cdm.project.scene.SceneContent;
import blog.selmetec.data.cdm.project.scene.SymbolOverlay;
import blog.selmetec.data.cdm.project.scene.TextOverlay;
import blog.selmetec.data.entity.common.Orientation;

import java.util.List;

/**
 * Each view update below runs only when at least one of the three low dirty bits is set. The many
 * higher bits that executeBindings ORs in record which branch each condition took, and only a few
 * of them are read back later.
 */
public class OverlayFragmentBindingImpl extends OverlayFragmentBinding  {

    /**
     * No included sub-layouts are declared, so sIncludes stays null when passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by plain id are stored at slots 29 to 41 of the bindings array. The lower
        // slots hold the views that take bound values, which is why most of those are the ones
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.drawPanelId, 29);
        sViewsWithIds.put(ViewIds.overlayFrameId, 30);
        sViewsWithIds.put(ViewIds.titleTextId, 31);
        sViewsWithIds.put(ViewIds.fontListId, 32);
        sViewsWithIds.put(ViewIds.colorListId, 33);
        sViewsWithIds.put(ViewIds.stickerFrameId, 34);
        sViewsWithIds.put(ViewIds.drawRadioId, 35);
        sViewsWithIds.put(ViewIds.saveButtonId, 36);
        sViewsWithIds.put(ViewIds.textPanelId, 37);
        sViewsWithIds.put(ViewIds.shapeRadioId, 38);
        sViewsWithIds.put(ViewIds.previewListId, 39);
        sViewsWithIds.put(ViewIds.thumbnailListId, 40);
        sViewsWithIds.put(ViewIds.helpButtonId, 41);
    }
    // Bit 0: state field changed, bit 1: fragment changed, bit 2: full rebind.
    private long mDirtyFlags = -1L;
    /**
     * These four views receive bound values but are not exposed by the superclass, so this class
     * keeps its own references, taken from bindings slots 0, 1, 28 and 3.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    private final android.widget.RadioButton visibilityRadio;
    private final blog.selmetec.android.common.image.SelmetecImageView overlayImage;

    /**
     * mapBindings walks the view tree under root and fills a 42-slot array, one slot for each
     * index used in the delegating constructor.
     */
    public OverlayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private OverlayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here reserves a single observable-field slot. It is the slot that
        // executeBindings registers as local field 0 and that onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.RadioButton) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[41]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.view.View) bindings[14]
            );
        // Bound views carry layout tags that mapBindings uses to locate them, and those tags are
        // cleared once the views are resolved. Views left out of this list keep whatever tag the
        // layout gave them.
        this.overlayContainer.setTag(null);
        this.undoButton.setTag(null);
        this.layersList.setTag(null);
        this.toolbar.setTag(null);
        this.rotateButton.setTag(null);
        this.divider.setTag(null);
        this.filtersList.setTag(null);
        this.flipButton.setTag(null);
        this.mirrorButton.setTag(null);
        this.colorList.setTag(null);
        this.textRadio.setTag(null);
        this.textPanel.setTag(null);
        this.fontList.setTag(null);
        this.shapeRadio.setTag(null);
        this.stickerRadio.setTag(null);
        this.stickerPanel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.visibilityRadio = (android.widget.RadioButton) bindings[28];
        this.visibilityRadio.setTag(null);
        this.overlayImage = (blog.selmetec.android.common.image.SelmetecImageView) bindings[3];
        this.overlayImage.setTag(null);
        this.stickerFrame.setTag(null);
        this.drawRadio.setTag(null);
        this.drawPanel.setTag(null);
        this.overlayFrame.setTag(null);
        this.previewList.setTag(null);
        this.shareButton.setTag(null);
        this.thumbnailList.setTag(null);
        this.helpButton.setTag(null);
        this.scrim.setTag(null);
        // setRootTag ties this binding object to the root view so the binding can later be
        // retrieved from that view.
        setRootTag(root);
        // The constructor ends by forcing a full first bind; until then mDirtyFlags holds -1,
        // which also counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, because bit 2 alone makes dirtyFlags & 7
        // non-zero, and that single test gates every section of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // requestRebind only schedules the work; the views change when executeBindings later runs.
        requestRebind();
    }

    /**
     * Any non-zero flag counts as pending, including the leftover branch bits. Those never survive
     * a pass, though, because executeBindings resets the field to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called for changes to the ObservableField registered as local field 0. Only fieldId 0 is
     * treated as a change to the whole value; any other id is ignored and returns false, so no
     * rebind follows.
     */
    private boolean onStateChanged(androidx.databinding.ObservableField fragmentState, int fieldId) {
        switch (fieldId) {
            // Setting bit 0 is enough for executeBindings to re-read the state object and refresh
            // every view from it.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId 0 is the only registered field, the fragment's state ObservableField. Any other
     * id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }


    /**
     * The fragment is stored before the flag is set, so a rebind that runs right after sees the
     * new reference.
     */
    @Override
    public void setFragment(blog.storybox.android.features.main.projects.overlay.OverlayFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, under property id 1, that the fragment property
        // changed. requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Applies the dirty flags in four stages. First it reads the state and derives booleans and
     * visibilities. Then it chooses alignment drawables and drag-dependent visibilities. Last, if
     * any of bits 0 to 2 was set, it writes every view in one block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock means a flag set while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = this.mFragment;
        // Bits 0 to 2 mark the state field, the fragment and a full rebind. A change to any of
        // them requires re-deriving every state-based value.
        long stateDirtyFlags = dirtyFlags & 7L;
        List fragmentStateSymbolOverlays;
        SymbolOverlay fragmentStateSelectedSymbolOverlay;
        List fragmentStateTextOverlays;
        TextOverlay fragmentStateSelectedTextOverlay;
        int isHorizontalGravityStart;
        int isVerticalGravityTop;
        boolean fragmentStateIsFontSize;
        boolean fragmentStateIsHorizontalAlignment;
        int editTextModeVisibility;
        boolean fragmentStateIsVerticalAlignment;
        boolean fragmentStateIsTeldeDex;
        Asset fragmentStateSelectedTakeContent;
        List fragmentTeldeDexOverlays;
        boolean fragmentStateIsLayer;
        int textColorVisibility;
        int verticalAlignmentVisibility;
        int horizontalAlignmentVisibility;
        int fontSizeVisibility;
        int overlaySelectedVisibility;
        int textVisibility;
        boolean fragmentStateIsNone;
        boolean fragmentStateIsTextColor;
        boolean fragmentStateIsBackgroundColor;
        OverlayFullViewState fragmentState;
        boolean fragmentStateIsSymbol;
        int fontFamilyVisibility;
        float overlayFrameMargin;
        int fragmentStateHorizontalGravity;
        int backgroundColorVisibility;
        int fragmentStateVerticalGravity;
        Orientation fragmentStateProjectOrientation;
        boolean fragmentStateIsFontFamily;
        boolean fragmentStateIsText;
        float mainLayoutMargin;
        // With no low bit set, the else branch gives every derived value a default. The final view
        // block is skipped in that case anyway.
        if (stateDirtyFlags != 0L) {
            BaseFragment.StateHolder fragmentStateHolder;
            // A null fragment, null holder or null field each lead to a null fragmentState, and
            // every later read then falls back to false, null or 0.
            if (fragment != null) {
                fragmentStateHolder = fragment.getStateHolder();
            } else {
                fragmentStateHolder = null;
            }
            ObservableField fragmentStateHolderState;
            if (fragmentStateHolder != null) {
                fragmentStateHolderState = fragmentStateHolder.getState();
            } else {
                fragmentStateHolderState = null;
            }
            // Registering the state field, even when it is null, makes this binding observe
            // exactly the current holder's field. Its changes then arrive through onFieldChange
            // with id 0.
            updateRegistration(0, fragmentStateHolderState);
            if (fragmentStateHolderState != null) {
                // The field's value is cast to OverlayFullViewState, so the holder is expected to
                // store that type.
                fragmentState = (OverlayFullViewState) fragmentStateHolderState.get();
            } else {
                fragmentState = null;
            }
            Project fragmentStateProject;
            Scene fragmentStateScene;
            boolean fragmentStateEditTextMode;
            TextProperty fragmentStateSelectedTextType;
            OverlayType fragmentStateSelectedOverlayType;
            if (fragmentState != null) {
                fragmentStateSelectedTextType = fragmentState.getSelectedTextType();
                fragmentStateProject = fragmentState.getProject();
                fragmentStateScene = fragmentState.getScene();
                fragmentStateSymbolOverlays = fragmentState.getSymbolOverlays();
                fragmentStateSelectedSymbolOverlay = fragmentState.getSelectedSymbolOverlay();
                fragmentStateTextOverlays = fragmentState.getTextOverlays();
                fragmentStateSelectedOverlayType = fragmentState.getSelectedOverlayType();
                fragmentStateSelectedTextOverlay = fragmentState.getSelectedTextOverlay();
                fragmentTeldeDexOverlays = fragmentState.getTeldeDexOverlays();
                fragmentStateEditTextMode = fragmentState.isEditTextMode();
            } else {
                fragmentStateEditTextMode = false;
                fragmentStateSelectedOverlayType = null;
                fragmentStateSelectedTextType = null;
                fragmentStateProject = null;
                fragmentStateScene = null;
                fragmentStateSymbolOverlays = null;
                fragmentStateSelectedSymbolOverlay = null;
                fragmentStateTextOverlays = null;
                fragmentStateSelectedTextOverlay = null;
                fragmentTeldeDexOverlays = null;
            }
            if (stateDirtyFlags != 0L) {
                dirtyFlags |= fragmentStateEditTextMode ? 268435456L : 134217728L;
            }
            // Exactly one TextProperty can match at a time. Each match turns one property panel
            // VISIBLE and highlights one button in the final view block.
            if (fragmentStateSelectedTextType == TextProperty.TEXT_COLOR) {
                fragmentStateIsTextColor = true;
            } else {
                fragmentStateIsTextColor = false;
            }
            if (fragmentStateSelectedTextType == TextProperty.VERTICAL_ALIGNMENT) {
                fragmentStateIsVerticalAlignment = true;
            } else {
                fragmentStateIsVerticalAlignment = false;
            }
            if (fragmentStateSelectedTextType == TextProperty.BACKGROUND_COLOR) {
                fragmentStateIsBackgroundColor = true;
            } else {
                fragmentStateIsBackgroundColor = false;
            }
            if (fragmentStateSelectedTextType == TextProperty.HORIZONTAL_ALIGNMENT) {
                fragmentStateIsHorizontalAlignment = true;
            } else {
                fragmentStateIsHorizontalAlignment = false;
            }
            if (fragmentStateSelectedTextType == TextProperty.FONT_FAMILY) {
                fragmentStateIsFontFamily = true;
            } else {
                fragmentStateIsFontFamily = false;
            }
            if (fragmentStateSelectedTextType == TextProperty.FONT_SIZE) {
                fragmentStateIsFontSize = true;
            } else {
                fragmentStateIsFontSize = false;
            }
            // The LOWER_THIRD overlay type drives the fragmentStateIsTeldeDex flag, which checks
            // stickerRadio and, together with the drag state, shows stickerPanel.
            if (fragmentStateSelectedOverlayType == OverlayType.LOWER_THIRD) {
                fragmentStateIsTeldeDex = true;
            } else {
                fragmentStateIsTeldeDex = false;
            }
            if (fragmentStateSelectedOverlayType == OverlayType.NONE) {
                fragmentStateIsNone = true;
            } else {
                fragmentStateIsNone = false;
            }
            if (fragmentStateSelectedOverlayType == OverlayType.TEXT) {
                fragmentStateIsText = true;
            } else {
                fragmentStateIsText = false;
            }
            if (fragmentStateSelectedOverlayType == OverlayType.SYMBOL) {
                fragmentStateIsSymbol = true;
            } else {
                fragmentStateIsSymbol = false;
            }
            if (fragmentStateSelectedOverlayType == OverlayType.LAYER) {
                fragmentStateIsLayer = true;
            } else {
                fragmentStateIsLayer = false;
            }
            // The scrim is hidden while in edit-text mode.
            editTextModeVisibility = fragmentStateEditTextMode ? View.GONE : View.VISIBLE;
            // Each OR records the outcome of one condition as a pair of bits, the higher bit for
            // true and the lower for false.
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsTextColor ? 16L : 8L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsVerticalAlignment ? 4096L : 2048L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsBackgroundColor ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsHorizontalAlignment ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsFontFamily ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsFontSize ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsTeldeDex ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsNone ? 16384L : 8192L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsText ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsSymbol ? 262144L : 131072L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateIsLayer ? 274877906944L : 137438953472L;
            }
            // A missing project gives a null orientation. That counts as not PORTRAIT, so the
            // landscape margin applies.
            if (fragmentStateProject != null) {
                fragmentStateProjectOrientation = fragmentStateProject.getOrientation();
            } else {
                fragmentStateProjectOrientation = null;
            }
            SceneContent fragmentStateSelectedTake;
            if (fragmentStateScene != null) {
                fragmentStateSelectedTake = fragmentStateScene.getSelectedTake();
            } else {
                fragmentStateSelectedTake = null;
            }
            // With no selected text overlay, both gravities become 0. That equals neither TOP,
            // START nor either CENTER constant, so the icons fall back to alignBottom and
            // alignRight.
            if (fragmentStateSelectedTextOverlay != null) {
                fragmentStateVerticalGravity = fragmentStateSelectedTextOverlay.getVerticalGravity();
                fragmentStateHorizontalGravity = fragmentStateSelectedTextOverlay.getHorizontalGravity();
            } else {
                fragmentStateVerticalGravity = 0;
                fragmentStateHorizontalGravity = 0;
            }
            textColorVisibility = fragmentStateIsTextColor ? View.VISIBLE : View.GONE;
            verticalAlignmentVisibility = fragmentStateIsVerticalAlignment ? View.VISIBLE : View.GONE;
            backgroundColorVisibility = fragmentStateIsBackgroundColor ? View.VISIBLE : View.GONE;
            horizontalAlignmentVisibility = fragmentStateIsHorizontalAlignment ? View.VISIBLE : View.GONE;
            fontFamilyVisibility = fragmentStateIsFontFamily ? View.VISIBLE : View.GONE;
            fontSizeVisibility = fragmentStateIsFontSize ? View.VISIBLE : View.GONE;
            // The divider is hidden only when the NONE overlay type is explicitly selected. A null
            // type still counts as an overlay being selected.
            overlaySelectedVisibility = fragmentStateIsNone ? View.GONE : View.VISIBLE;
            textVisibility = fragmentStateIsText ? View.VISIBLE : View.GONE;
            int isPortrait;
            // The int 0/1 form of these conditions feeds the margin choice and the drawable
            // branches below.
            if (fragmentStateProjectOrientation == Orientation.PORTRAIT) {
                isPortrait = 1;
            } else {
                isPortrait = 0;
            }
            if (fragmentStateVerticalGravity == Gravity.TOP) {
                isVerticalGravityTop = 1;
            } else {
                isVerticalGravityTop = 0;
            }
            if (fragmentStateHorizontalGravity == Gravity.START) {
                isHorizontalGravityStart = 1;
            } else {
                isHorizontalGravityStart = 0;
            }
            // Bit 0x400 or 0x200 records portrait or not, and bit 65536 or 32768 records the
            // margin choice. Neither is read later in this method.
            if ((dirtyFlags & 7L) != 0L) {
                long portraitFlags;
                long marginFlags;
                if (isPortrait != 0) {
                    portraitFlags = dirtyFlags | 0x400L;
                    marginFlags = 65536L;
                } else {
                    portraitFlags = dirtyFlags | 0x200L;
                    marginFlags = 32768L;
                }
                dirtyFlags = portraitFlags | marginFlags;
            }
            // Bit 0x2000000 is set here only when the vertical gravity is not TOP. The vertical
            // drawable lookup below tests that bit.
            if ((dirtyFlags & 7L) != 0L) {
                if (isVerticalGravityTop != 0) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // Bit 0x80000000000 is set only when the horizontal gravity is not START. That bit
            // decides whether the center or right drawable must be resolved.
            if ((dirtyFlags & 7L) != 0L) {
                if (isHorizontalGravityStart != 0) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            // The thumbnail comes from the scene's selected take. A missing scene or take leaves
            // it null, and that null is passed on to ImageViewBindings2.setThumbnail.
            fragmentStateSelectedTakeContent = fragmentStateSelectedTake != null ? fragmentStateSelectedTake.getContent() : null;
            Resources resources;
            int marginId;
            // getDimension returns the dimension converted to pixels as a float. For example, a
            // PORTRAIT project gives mainLayout the edgeMarginPortrait value as both its start and
            // end margin.
            if (isPortrait != 0) {
                resources = mainLayout.getResources();
                marginId = DimenIds.edgeMarginPortrait;
            } else {
                resources = mainLayout.getResources();
                marginId = DimenIds.edgeMarginLandscape;
            }
            mainLayoutMargin = resources.getDimension(marginId);
            // The same orientation test chooses the margin for overlayFrame, resolved through that
            // view's own resources.
            overlayFrameMargin = overlayFrame.getResources().getDimension(isPortrait != 0 ? DimenIds.edgeMarginPortrait : DimenIds.edgeMarginLandscape);
        } else {
            overlayFrameMargin = 0.0F;
            mainLayoutMargin = 0.0F;
            fragmentState = null;
            backgroundColorVisibility = 0;
            fragmentStateIsTeldeDex = false;
            fragmentTeldeDexOverlays = null;
            isHorizontalGravityStart = 0;
            fragmentStateProjectOrientation = null;
            fragmentStateVerticalGravity = 0;
            fragmentStateIsSymbol = false;
            fragmentStateHorizontalGravity = 0;
            fragmentStateIsLayer = false;
            fontFamilyVisibility = 0;
            fragmentStateIsTextColor = false;
            fragmentStateIsFontFamily = false;
            overlaySelectedVisibility = 0;
            fragmentStateIsBackgroundColor = false;
            fragmentStateIsNone = false;
            fragmentStateSymbolOverlays = null;
            fragmentStateSelectedSymbolOverlay = null;
            fragmentStateTextOverlays = null;
            fragmentStateSelectedTextOverlay = null;
            fragmentStateIsText = false;
            fragmentStateIsFontSize = false;
            isVerticalGravityTop = 0;
            fragmentStateIsHorizontalAlignment = false;
            editTextModeVisibility = 0;
            fragmentStateIsVerticalAlignment = false;
            fragmentStateSelectedTakeContent = null;
            textColorVisibility = 0;
            verticalAlignmentVisibility = 0;
            horizontalAlignmentVisibility = 0;
            fontSizeVisibility = 0;
            textVisibility = 0;
        }
        // Resolves the horizontal icon only when the gravity is not START. For example,
        // Gravity.CENTER gives alignCenterHorizontal, and any other non-START value, 0 included,
        // gives alignRight. START itself is handled later with alignLeft.
        long horizontalDirtyFlags = dirtyFlags & 0x80000000000L;
        Drawable horizontalGravityDrawable;
        if (horizontalDirtyFlags != 0L) {
            int isHorizontalGravityCenter;
            if (fragmentStateHorizontalGravity == Gravity.CENTER) {
                isHorizontalGravityCenter = 1;
            } else {
                isHorizontalGravityCenter = 0;
            }
            if (horizontalDirtyFlags != 0L) {
                dirtyFlags |= isHorizontalGravityCenter != 0 ? 4194304L : 2097152L;
            }
            Context context;
            int drawableId;
            if (isHorizontalGravityCenter != 0) {
                // The horizontal alignment icons are resolved with shareButton's context because
                // shareButton is the view that displays them.
                context = this.shareButton.getContext();
                drawableId = DrawableIds.alignCenterHorizontal;
            } else {
                context = this.shareButton.getContext();
                drawableId = DrawableIds.alignRight;
            }
            horizontalGravityDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            horizontalGravityDrawable = null;
        }
        boolean fragmentStateNotDragging;
        // The mask combines the true bits for the SYMBOL (0x40000), LAYER (0x4000000000) and
        // LOWER_THIRD (0x10000000000) conditions. isDragging is therefore read only when one of
        // those three overlay types is selected; otherwise the flag stays false.
        if ((dirtyFlags & 0x14000040000L) != 0L) {
            fragmentStateNotDragging = !(fragmentState != null ? fragmentState.isDragging() : false);
        } else {
            fragmentStateNotDragging = false;
        }
        // Resolves the vertical icon only when the gravity is not TOP. Gravity.CENTER_VERTICAL
        // gives alignCenterVertical and anything else gives alignBottom. A TOP gravity is replaced
        // with alignTop further down.
        long verticalDirtyFlags = dirtyFlags & 0x2000000L;
        Drawable verticalGravityDrawable;
        if (verticalDirtyFlags != 0L) {
            int isVerticalGravityCenter;
            if (fragmentStateVerticalGravity == Gravity.CENTER_VERTICAL) {
                isVerticalGravityCenter = 1;
            } else {
                isVerticalGravityCenter = 0;
            }
            if (verticalDirtyFlags != 0L) {
                dirtyFlags |= isVerticalGravityCenter != 0 ? 17179869184L : 8589934592L;
            }
            verticalGravityDrawable = AppCompatResources.getDrawable(helpButton.getContext(), isVerticalGravityCenter != 0 ? DrawableIds.alignCenterVertical : DrawableIds.alignBottom);
        } else {
            verticalGravityDrawable = null;
        }
        long bindDirtyFlags = dirtyFlags & 7L;
        int symbolVisibility;
        int layerVisibility;
        int teldeDexVisibility;
        Drawable horizontalAlignmentDrawable;
        if (bindDirtyFlags != 0L) {
            boolean showSymbolControls;
            // Symbol controls show only when a symbol overlay is selected and nothing is being
            // dragged, so drawPanel hides during a drag.
            if (fragmentStateIsSymbol) {
                showSymbolControls = fragmentStateNotDragging;
            } else {
                showSymbolControls = false;
            }
            // alignTop overrides the earlier result, which for a TOP gravity is null because the
            // bit-0x2000000 branch was skipped.
            if (isVerticalGravityTop != 0) {
                verticalGravityDrawable = AppCompatResources.getDrawable(helpButton.getContext(), DrawableIds.alignTop);
            }
            boolean showLayerControls;
            if (fragmentStateIsLayer) {
                showLayerControls = fragmentStateNotDragging;
            } else {
                showLayerControls = false;
            }
            // fragmentStateNotDragging is reused as the LOWER_THIRD panel condition. It may be
            // cleared only here, after the symbol and layer results have copied it; clearing it
            // earlier would hide those controls too.
            if (!fragmentStateIsTeldeDex) {
                fragmentStateNotDragging = false;
            }
            // For START gravity, alignLeft replaces the precomputed drawable, which was left null
            // in that case.
            horizontalAlignmentDrawable = isHorizontalGravityStart != 0 ? AppCompatResources.getDrawable(this.shareButton.getContext(), DrawableIds.alignLeft) : horizontalGravityDrawable;
            if (bindDirtyFlags != 0L) {
                dirtyFlags |= showSymbolControls ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= showLayerControls ? 256L : 128L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= fragmentStateNotDragging ? 4398046511104L : 2199023255552L;
            }
            // The three drag-dependent visibilities map true to VISIBLE and false to GONE, for
            // drawPanel, toolbar and stickerPanel respectively.
            symbolVisibility = showSymbolControls ? View.VISIBLE : View.GONE;
            layerVisibility = showLayerControls ? View.VISIBLE : View.GONE;
            teldeDexVisibility = fragmentStateNotDragging ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, because the view block below needs the same low
            // bits that this branch lacked.
            horizontalAlignmentDrawable = null;
            verticalGravityDrawable = null;
            layerVisibility = 0;
            symbolVisibility = 0;
            teldeDexVisibility = 0;
        }
        // Every view write sits inside this one block, so a pass triggered only by leftover high
        // bits changes nothing on screen.
        if ((dirtyFlags & 7L) != 0L) {
            // The LOWER_THIRD overlay list and the orientation are handed to
            // TeldeDexOverlayBindings, which syncs the views inside overlayContainer.
            TeldeDexOverlayBindings.syncOverlayViews(this.overlayContainer, fragmentTeldeDexOverlays, fragmentStateProjectOrientation, false);
            // undoButton, rotateButton, flipButton, mirrorButton, shareButton and helpButton are
            // highlighted as selected according to which TextProperty is active, one button for
            // each property.
            ViewBindings.setImageSelected(this.undoButton, fragmentStateIsBackgroundColor);
            this.layersList.setVisibility(backgroundColorVisibility);
            this.toolbar.setVisibility(layerVisibility);
            ViewBindings.setImageSelected(this.rotateButton, fragmentStateIsTextColor);
            this.divider.setVisibility(overlaySelectedVisibility);
            this.filtersList.setVisibility(fontFamilyVisibility);
            ViewBindings.setImageSelected(this.flipButton, fragmentStateIsFontFamily);
            ViewBindings.setImageSelected(this.mirrorButton, fragmentStateIsFontSize);
            this.colorList.setVisibility(fontSizeVisibility);
            // The radio buttons mirror the selected overlay type. Because the type equals at most
            // one constant, at most one of them is checked, and none when the state is missing.
            CompoundButtonBindingAdapter.setChecked(this.textRadio, fragmentStateIsText);
            this.textPanel.setVisibility(textVisibility);
            this.fontList.setVisibility(horizontalAlignmentVisibility);
            CompoundButtonBindingAdapter.setChecked(this.shapeRadio, fragmentStateIsLayer);
            CompoundButtonBindingAdapter.setChecked(this.stickerRadio, fragmentStateIsTeldeDex);
            this.stickerPanel.setVisibility(teldeDexVisibility);
            // The same pixel value goes to both sides, so mainLayout stays horizontally symmetric.
            MarginBindings.setStartMargin(this.mainLayout, mainLayoutMargin);
            MarginBindings.setEndMargin(this.mainLayout, mainLayoutMargin);
            CompoundButtonBindingAdapter.setChecked(this.visibilityRadio, fragmentStateIsNone);
            // Shows the selected take's content as a thumbnail behind the overlays.
            ImageViewBindings2.setThumbnail(this.overlayImage, fragmentStateSelectedTakeContent);
            // stickerFrame is sized from the project orientation, which may be null when no
            // project is loaded.
            ViewBindingAdapters.setAspectRatio(this.stickerFrame, fragmentStateProjectOrientation);
            CompoundButtonBindingAdapter.setChecked(this.drawRadio, fragmentStateIsSymbol);
            this.drawPanel.setVisibility(symbolVisibility);
            this.overlayFrame.setMarginFromTheEdgeOfScreen(overlayFrameMargin);
            // Passes the text and symbol overlay lists, their selections, the orientation and the
            // text-mode flag to OverlayViewBinder in a single call, together with rotateButton and
            // undoButton, so overlayFrame is rebuilt from one consistent snapshot.
            OverlayViewBinder.bindOverlays(this.overlayFrame, fragmentStateTextOverlays, fragmentStateSelectedTextOverlay, fragmentStateProjectOrientation, fragmentStateIsText, this.rotateButton, this.undoButton, fragmentStateSymbolOverlays, fragmentStateSelectedSymbolOverlay);
            this.previewList.setVisibility(textColorVisibility);
            // The icon is set before the selected state, so the highlight applies to the current
            // alignment image.
            ImageViewBindingAdapter.setImageDrawable(this.shareButton, horizontalAlignmentDrawable);
            ViewBindings.setImageSelected(this.shareButton, fragmentStateIsHorizontalAlignment);
            this.thumbnailList.setVisibility(verticalAlignmentVisibility);
            // A null drawable reaches helpButton only when no state low bit was set, and that case
            // never gets this far.
            ImageViewBindingAdapter.setImageDrawable(this.helpButton, verticalGravityDrawable);
            ViewBindings.setImageSelected(this.helpButton, fragmentStateIsVerticalAlignment);
            this.scrim.setVisibility(editTextModeVisibility);
        }
    }
}
