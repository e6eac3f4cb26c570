/*
 * Binds a layout whose only mapped view is its root LinearLayout and which has no binding
 * expressions. It therefore tracks a single pending bit and clears it on each binding pass without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class LinearLayoutBinding extends ProjectOpenResult
{
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final LinearLayout root;
   private long dirtyFlags;

   public LinearLayoutBinding(DataBindingComponent component, View root) {
      // With no id map, the single slot holds only the root view.
      this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
   }

   private LinearLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Zero observable slots, matching onFieldChange, which rejects every callback.
      super(component, root, 0);
      this.dirtyFlags = -1;
      this.root = (LinearLayout) bindings[0];
      this.root.setTag(null);
      setRootTag(root);
      // Bit 1 makes hasPendingBindings report true until the first executeBindings runs.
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // With nothing to write, a binding pass only marks the binding clean.
         this.dirtyFlags = 0L;
      }
   }
}
