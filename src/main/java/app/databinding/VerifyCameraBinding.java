/*
 * Binds the camera verification layout. Its root RelativeLayout sits in slot 0, and the texture
 * view, status text and progress bar are found by id in slots 1 to 3 and handed to the base
 * binding. No expressions are added, so setCameraFragment only stores the fragment. Each binding
 * pass clears the pending bit without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.injection.ViewIds;

import blog.selmetec.android.common.camera.AutoFitTextureView;
import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment;

public class VerifyCameraBinding extends CameraFragmentBinding
{
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Ids are mapped to slots as textureView 1, statusText 2 and progressBar 3.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final RelativeLayout root;
   private long dirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.textureView, 1);
      sViewsWithIds.put(ViewIds.statusText, 2);
      sViewsWithIds.put(ViewIds.progressBar, 3);
   }

   public VerifyCameraBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
   }

   private VerifyCameraBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The base constructor takes texture view, progress bar, then text view, so slot 3 is passed
      // before slot 2; zero observable slots are reserved.
      super(component, root, 0, (AutoFitTextureView) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[2]);
      this.dirtyFlags = -1;
      this.root = (RelativeLayout) bindings[0];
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
         // Bit 2 keeps hasPendingBindings true until the first binding pass.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public void setCameraFragment(VerifyingCamera2SupportFragment cameraFragment) {
      // Stored without a dirty bit or rebind request, since executeBindings reads nothing from it.
      this.cameraFragment = cameraFragment;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
