/*
 * Declares the bindings base for the video list screen: a root container, a RecyclerView of videos
 * and a TabLayout, together with the VideoFragment that a subclass sets through setFragment. The
 * constructor only stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.videos.VideoFragment;

import com.google.android.material.tabs.TabLayout;

public abstract class VideoListBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final RecyclerView videoList;

    public final TabLayout tabs;

    protected VideoFragment mFragment;

    protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout container, RecyclerView videoList, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.videoList = videoList;
        this.tabs = tabs;
    }

    public abstract void setFragment(VideoFragment fragment);

}
