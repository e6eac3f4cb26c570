/*
 * Base binding for a music selection screen with a list and an empty-state layout holding a
 * message text; it keeps those views and the SelectMusicFragment, and a subclass implements the
 * setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.music.SelectMusicFragment;

public abstract class SelectMusicFragmentBinding extends ViewDataBinding {

    protected SelectMusicFragment fragment;
    public final RecyclerView musicList;
    public final LinearLayout emptyLayout;
    public final AppCompatTextView emptyText;

    /**
     * The three views are stored in the order given, so callers must pass the list, the empty
     * layout and the empty text in that order.
     */
    protected SelectMusicFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView musicList, LinearLayout emptyLayout, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.musicList = musicList;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
    }

    public abstract void setFragment(SelectMusicFragment Fragment);

}
