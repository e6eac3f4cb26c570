/*
 * Binding for the music selection screen layout: a list, an empty-state layout and a header text.
 * It observes nothing and binds no expressions. setFragment only stores the fragment, and
 * executeBindings only clears the pending flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.music.SelectMusicFragment;

public class SelectMusicBinding extends SelectMusicFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // headerText takes slot 1 and musicList slot 2; slot 0 is the empty-state layout.
        idIndexMap.put(ViewIds.headerText, 1);
        idIndexMap.put(ViewIds.musicList, 2);
    }

    private long dirtyFlags = -1L;

    public SelectMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the empty-state layout, the header text and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, idIndexMap));
    }

    private SelectMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never sees an observable and always returns false.
        super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Only the empty-state layout has its binding tag cleared, since the other two views are
        // mapped purely by id.
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) is the only flag; it is cleared by the first executeBindings.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable SelectMusicFragment Fragment) {
        // No dirty bit is set and no rebind is requested, because nothing in the layout reads the
        // fragment.
        this.fragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
