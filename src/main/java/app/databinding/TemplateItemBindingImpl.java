/*
 * Fills a template list item from the TemplateModel held in the ProjectHolder's changeRegistry
 * ObservableField. It shows the template's name, its duration and a pluralised count of the scenes
 * in its project. setItem and changes to that field set dirty bits and request a rebind.
 * executeBindings takes and clears the bits and follows item → registry → model → template →
 * project → scenes with a null check at each link. It then moves its single registration to the
 * current registry and writes the three texts. Only the registry's value is watched, so edits
 * inside the template object show only after the field is set again or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.injection.PluralIds;
import app.injection.ViewIds;
import app.ui.holders.ProjectHolder;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.Template;
import blog.selmetec.data.cdm.project.scene.Scene;
import template.model.TemplateModel;

import java.util.List;

public class TemplateItemBindingImpl extends TemplateItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the container, which has no binding tag, is found by id and placed in slot 4. Slots 0 to
   * 3 are the card, name, duration and scene-count views, found by tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.container, 4);
  }

  private long mDirtyFlags = -1L;

  public TemplateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the item's change registry.
    super(bindingComponent, root, 1
        , (CardView) bindings[0]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.card.setTag(null);
    this.durationText.setTag(null);
    this.sceneCountText.setTag(null);
    // The container is left out of the tag clearing because it was located by id, not by a binding
    // tag.
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeTemplate(ObservableField Template, int fieldId) {
    // Only fieldId 0, the whole-value notification that ObservableField.set sends, marks the
    // registry dirty.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTemplate((ObservableField) object, fieldId);
    }
    return false;
  }

  @Override
  public void setItem(ProjectHolder Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // A locked copy-and-clear, so bits set by a setter during this pass trigger another pass.
        mDirtyFlags = 0;
    }
        List<Scene> templateProjectScenes = null;
        int modelGetTemplateProjectScenesSize1 = 0;
        Project templateProject = null;
        String stringValueOfModelGetTemplateProjectScenesSize = null;
        Template ModelGetTemplate = null;
        TemplateModel Model1 = null;
        long ModelGetTemplateDuration = 0;
        ProjectHolder Item = this.item;
        ObservableField<TemplateModel> ItemChangeRegistry = null;
        String ModelGetTemplateName = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {
                        int modelGetTemplateProjectScenesSize = 0;


                    // read item.changeRegistry
                    if (Item != null) {
                        ItemChangeRegistry = (ObservableField) Item.getChangeRegistry();
                    }
                    // Moves the slot-0 listener to the current holder's registry, or removes it
                    // when the item is null, so the binding stops reacting to the previous
                    // holder's field.
                    updateRegistration(0, ItemChangeRegistry);


                    if (ItemChangeRegistry != null) {
                        // read item.changeRegistry.get()
                        Model1 = ItemChangeRegistry.get();
                    }


                    if (Model1 != null) {
                        // read item.changeRegistry.get().template
                        ModelGetTemplate = Model1.getTemplate();
                    }


                    if (ModelGetTemplate != null) {
                        // read item.changeRegistry.get().template.name
                        ModelGetTemplateName = ModelGetTemplate.getName();
                        // read item.changeRegistry.get().template.duration
                        ModelGetTemplateDuration = ModelGetTemplate.getDuration();
                        // read item.changeRegistry.get().template.project
                        templateProject = ModelGetTemplate.getProject();
                    }


                    if (templateProject != null) {
                        // read item.changeRegistry.get().template.project.scenes
                        templateProjectScenes = templateProject.getScenes();
                    }


                    if (templateProjectScenes != null) {
                        // read item.changeRegistry.get().template.project.scenes.size()
                        modelGetTemplateProjectScenesSize = templateProjectScenes.size();
                    }


                        // Stays 0 when any link up to the scene list is null, so a missing project
                        // still produces a zero-count string.
                        modelGetTemplateProjectScenesSize1 = modelGetTemplateProjectScenesSize;
                }
                if ((dirtyFlags & 0x7L) != 0) {

                        sceneCountText.getResources().getQuantityString(PluralIds.sceneCount, modelGetTemplateProjectScenesSize1, modelGetTemplateProjectScenesSize1);
                        // getQuantityString picks the plural form for the count and formats the
                        // count into it. For example, 3 scenes select the form for 3 and insert 3,
                        // while 0 selects whatever form the current locale uses for zero.
                        stringValueOfModelGetTemplateProjectScenesSize = sceneCountText.getResources().getQuantityString(PluralIds.sceneCount, modelGetTemplateProjectScenesSize1, modelGetTemplateProjectScenesSize1);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a broken chain, the duration adapter receives 0 and the name text receives
            // null, which overwrites whatever an earlier item had written.
            DurationBindings.setDuration(this.durationText, ModelGetTemplateDuration);
            TextViewBindingAdapter.setText(this.sceneCountText, stringValueOfModelGetTemplateProjectScenesSize);
            TextViewBindingAdapter.setText(this.nameText, ModelGetTemplateName);
        }
  }
  /* flag mapping
      flag 0 (0x1L): item.changeRegistry
      flag 1 (0x2L): item
      flag 2 (0x4L): null
    flag mapping end*/
}
