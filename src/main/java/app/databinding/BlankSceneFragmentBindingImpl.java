/*
 * Pushes the blank scene state into the views whenever the fragment or its observed state changes.
 * Both setFragment and the state ObservableField's callback set a bit in dirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock, walks from fragment to
 * state holder to state, re-registers the field listener, and writes the switches, texts and
 * visibilities. Bit 1 means the state field changed, bit 2 a new fragment and bit 4 a full
 * invalidate, so the mask 7 covers every reason to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.injection.ViewIds;
import app.lifecycle.BaseFragment;
import app.scene.add.NewBlankSceneFullViewState;

import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BlankSceneFragmentBindingImpl extends BlankSceneFragmentBinding
{
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views that have ids but no binding expressions, mapped to the array slots 7 to 10 that the
    * constructor reads them from.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final View divider;
   private final LinearLayout buttonsLayout;
   private long dirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.hintText, 7);
      sViewsWithIds.put(ViewIds.messageText, 8);
      sViewsWithIds.put(ViewIds.optionsLayout, 9);
      sViewsWithIds.put(ViewIds.button, 10);
   }

   public BlankSceneFragmentBindingImpl(DataBindingComponent component, View root) {
      // Eleven slots cover indices 0 to 10, which the private constructor casts into views.
      this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
   }

   private BlankSceneFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // One observable slot, used for the state ObservableField that executeBindings registers as
      // local field 0.
      super(
         component,
         root,
         1,
         (Button) bindings[10],
         (Switch) bindings[1],
         (Switch) bindings[5],
         (AppCompatEditText) bindings[4],
         (MaterialTextView) bindings[8],
         (LinearLayout) bindings[9],
         (ConstraintLayout) bindings[0],
         (TextInputEditText) bindings[6],
         (TextView) bindings[7]);
      // All bits are set only until invalidateAll below narrows them to bit 4.
      this.dirtyFlags = -1;
      // The tags are cleared once mapBindings has used them to locate each view.
      this.firstSwitch.setTag(null);
      this.secondSwitch.setTag(null);
      this.titleInput.setTag(null);
      this.divider = (View) bindings[2];
      this.divider.setTag(null);
      this.buttonsLayout = (LinearLayout) bindings[3];
      this.buttonsLayout.setTag(null);
      this.rootLayout.setTag(null);
      this.nameInput.setTag(null);
      setRootTag(root);
      // Requests a full pass, so the first executeBindings fills every bound view.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      // Only local field 0, the state field, is ever registered, so any other id returns false and
      // causes no rebind.
      return localFieldId != 0 ? false : this.onFieldChanged((ObservableField) observable, fieldId);
   }

   private boolean onFieldChanged(ObservableField observable, int _internalCallbackNotifyId) {
      // Only notify id 0, a change of the whole field value, marks the state dirty with bit 1.
      if (_internalCallbackNotifyId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   public void setFragment(NewBlankSceneFragment fragment) {
      this.mFragment = fragment;
      synchronized(this) {
         // Bit 2 records the new fragment; property id 1 is then announced to this binding's
         // listeners before a rebind is queued.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are read and reset under the lock, so a change that arrives while views are
         // being written sets fresh bits and schedules another pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      NewBlankSceneFragment fragment = this.mFragment;
      long changedFlags = 7L & dirtyFlags;
      boolean fixedTextEnabled = false;
      String title = null;
      boolean ribbonEnabled;
      String name;
      int buttonsVisibility;
      // Any of the three reasons leads to the same full recompute; no view is updated on its own.
      if (changedFlags != 0L) {
         BaseFragment.StateHolder stateHolder = null;
         // A null fragment, holder or field ends the chain with null, which leads to the no-state
         // defaults below.
         if (fragment != null) {
            stateHolder = fragment.getStateHolder();
         }

         ObservableField observable = null;
         if (stateHolder != null) {
            observable = stateHolder.getState();
         }

         // Moves slot 0's listener to the current field, or drops it when the field is null, so
         // callbacks from a previous fragment's state stop marking this binding dirty.
         this.updateRegistration(0, observable);
         NewBlankSceneFullViewState viewState = null;
         if (observable != null) {
            viewState = (NewBlankSceneFullViewState) observable.get();
         }

         if (viewState != null) {
            // firstSwitch follows getDynamicLength, secondSwitch getEnableMic, nameInput getName
            // and titleInput getFixedLength.
            name = viewState.getName();
            ribbonEnabled = viewState.getEnableMic();
            fixedTextEnabled = viewState.getDynamicLength();
            title = viewState.getFixedLength();
         } else {
            // With no state, both switches are unchecked and both texts are null. Because
            // fixedTextEnabled stays false, the divider and buttons stay visible.
            name = null;
            ribbonEnabled = false;
         }

         if (changedFlags != 0L) {
            dirtyFlags |= fixedTextEnabled ? 16L : 8L;
         }

         // the extra options are hidden while fixed text is enabled
         buttonsVisibility = fixedTextEnabled ? View.GONE : View.VISIBLE;
      } else {
         // These are placeholders for definite assignment only. The block below tests the same low
         // three bits, so these values never reach a view.
         buttonsVisibility = 0;
         ribbonEnabled = false;
         name = null;
      }

      if ((7L & dirtyFlags) != 0L) {
         // Example: setFragment with a state whose getDynamicLength is true and getEnableMic is
         // false sets bit 2. This pass then checks the first switch and unchecks the second.
         CompoundButtonBindingAdapter.setChecked(this.firstSwitch, fixedTextEnabled);
         CompoundButtonBindingAdapter.setChecked(this.secondSwitch, ribbonEnabled);
         TextViewBindingAdapter.setText(this.titleInput, title);
         // Divider and buttons layout share one visibility: hidden (GONE) with fixed text on,
         // visible otherwise.
         this.divider.setVisibility(buttonsVisibility);
         this.buttonsLayout.setVisibility(buttonsVisibility);
         TextViewBindingAdapter.setText(this.nameInput, name);
      }

   }
}
