/*
 * Binds the splash layout, with the root FrameLayout in slot 0 and the animation view in slot 1.
 * It has no expressions: setFragment only stores the fragment without marking anything dirty, and
 * executeBindings only clears the pending bit, so this binding never writes to its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.injection.ViewIds;

import blog.selmetec.android.features.splash.SplashFragment;

import com.airbnb.lottie.LottieAnimationView;

public class SplashFragmentBindingImpl extends SplashFragmentBinding
{
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final FrameLayout root;
   private long dirtyFlags;

   static {
      // The animation view is the only view located by id; the root comes from slot 0.
      sViewsWithIds.put(ViewIds.animationView, 1);
   }

   public SplashFragmentBindingImpl(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
   }

   private SplashFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // No observable slots are reserved, so onFieldChange has nothing to react to and returns
      // false.
      super(component, root, 0, (LottieAnimationView) bindings[1]);
      this.dirtyFlags = -1;
      this.root = (FrameLayout) bindings[0];
      this.root.setTag(null);
      setRootTag(root);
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
         // Bit 2 keeps hasPendingBindings true until the next executeBindings clears it.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public void setFragment(SplashFragment fragment) {
      // No dirty bit or rebind request follows, since executeBindings reads nothing from the
      // fragment.
      this.mFragment = fragment;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
