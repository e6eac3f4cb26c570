/*
 * Binds a smart-template card with its name, duration and a pluralized scene count, and chooses
 * between a thumbnail and a placeholder image. setItem stores the TemplateHolder and schedules a
 * rebind. executeBindings registers slot 0 on the holder's change registry, reads the
 * SmartTemplateModel in it, and follows the template and its landscape project down to the scene
 * list. Any link may be null, which falls back to null text, zero duration or zero scenes.
 * Registry changes arrive through onChangeItem as bit 0x1, a new holder as 0x2 and invalidateAll
 * as 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.injection.PluralIds;
import app.injection.ViewIds;
import app.ui.holders.TemplateHolder;

import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.SmartTemplate;
import blog.selmetec.data.cdm.project.scene.Scene;

import java.util.List;

import template.model.SmartTemplateModel;

/**
 * Binding extension for Card Item scene elements
 */
public class ProjectSceneItemBinding extends ItemSmartTemplateBinding {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    /**
     * Only the guideline and the details layout are mapped by id, to slots 6 and 7; slots 0 to 5
     * hold the card and the bound views, whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        bindingInfo = null;
        viewIdMap.put(ViewIds.guideline, 6);
        viewIdMap.put(ViewIds.detailsLayout, 7);
    }

    private long dirtyFlags = -1L;

    public ProjectSceneItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, bindingInfo, viewIdMap));
    }

    private ProjectSceneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These array indices decide which view lands in which superclass field, so they must line
        // up with the slot numbers the layout and the id map assign.
        super(bindingComponent, root, 1,
                (CardView) bindings[0], (LinearLayout) bindings[7], (Guideline) bindings[6], (ImageView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2], (TextView) bindings[3], (AppCompatTextView) bindings[1]);

        // initialize components
        card.setTag(null);
        placeholderImage.setTag(null);
        thumbnailImage.setTag(null);
        durationText.setTag(null);
        sceneCountText.setTag(null);
        nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int bindingLocalId, Object observedObject, int fieldId) {
        switch (bindingLocalId) {
            case 0:
                return onChangeItem((ObservableField) observedObject, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ObservableField Item, int fieldId) {
        // Only field id 0 dirties the card; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(TemplateHolder Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared together, so a change during this pass leaves its
            // own bit set for a later pass.
            this.dirtyFlags = 0;
        }
        BindingItemViewHolder item = this.item;
        long scene = (dirtyFlags & 0x7L);
        String templateName = null;
        long duration = 0;
        boolean thumbnailMissing = false;
        String sceneNoLabel = null;
        int placeholderVisibility = 0;
        int thumbnailVisibility = 0;
        if (scene != 0) {
            ObservableField futureEmptyValue;
            if (item != null) {
                futureEmptyValue = item.getChangeRegistry();
            } else {
                futureEmptyValue = null;
            }
            updateRegistration(0, futureEmptyValue);

            SmartTemplateModel templateModel;
            if (futureEmptyValue != null) {
                templateModel = (SmartTemplateModel) futureEmptyValue.get();
            } else {
                templateModel = null;
            }

            String thumbnail;
            SmartTemplate template;
            if (templateModel != null) {
                thumbnail = templateModel.getThumbnail();
                template = templateModel.getTemplate();
            } else {
                template = null;
                thumbnail = null;
            }

            // Only whether a thumbnail exists is used here, to choose which image view is visible;
            // this method loads no image.
            thumbnailMissing = thumbnail == null;
            if (scene != 0) {
                if (thumbnailMissing) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            Project templateProject;
            if (template != null) {
                // read method.getName() method.getDuration() method.getLandscapeProject()
                templateName = template.getName();
                // Without a template the duration stays 0; the value is handed to DurationBindings
                // for the duration text.
                duration = template.getDuration();
                templateProject = template.getLandscapeProject();
            } else {
                duration = 0;
                templateProject = null;
                templateName = null;
            }

            // Example: a model whose thumbnail is null shows the placeholder and hides the
            // thumbnail view, and any non-null thumbnail reverses both.
            thumbnailVisibility = thumbnailMissing ? View.GONE : View.VISIBLE;
            placeholderVisibility = thumbnailMissing ? View.VISIBLE : View.GONE;
            List<Scene> sceneList;
            int sceneCount;

            if (templateProject != null) {
                sceneList = templateProject.getScenes();
            } else {
                sceneList = null;
            }

            if (sceneList != null) {
                sceneCount = sceneList.size();
            } else {
                sceneCount = 0;
            }
            sceneCountText.getResources().getQuantityString(PluralIds.sceneCount, sceneCount, sceneCount);
            // Example: a landscape project with 3 scenes gives sceneCount 3, so getQuantityString
            // picks the plural form for 3 and formats 3 into it; a missing project or scene list
            // gives the form for 0.
            sceneNoLabel = sceneCountText.getResources().getQuantityString(PluralIds.sceneCount, sceneCount, sceneCount);
        }

        // All five view updates run together whenever any of the three source bits is set.
        if ((dirtyFlags & 0x7L) != 0) {
            this.placeholderImage.setVisibility(placeholderVisibility);
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            DurationBindings.setDurationSeconds(this.durationText, duration);
            TextViewBindingAdapter.setText(sceneCountText, sceneNoLabel);
            TextViewBindingAdapter.setText(nameText, templateName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Setting 0x4 and then requesting a rebind makes the next pass treat every source as
        // changed.
        requestRebind();
    }
}
