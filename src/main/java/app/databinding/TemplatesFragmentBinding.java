/*
 * Holds typed references to the views of a template list screen. These include a search field, a
 * clear button, a refreshable list, an empty-state group with a retry button, and a count label,
 * plus a protected TemplatesFragment slot. Subclasses fill the slot through setFragment; this
 * class only stores views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import blog.selmetec.android.features.main.templates.TemplatesFragment;

import com.google.android.material.button.MaterialButton;

public abstract class TemplatesFragmentBinding extends ViewDataBinding {
  public final AppCompatEditText searchField;

  public final AppCompatTextView emptyText;

  public final AppCompatImageView clearButton;

  public final RecyclerView templatesList;

  public final LinearLayout emptyContainer;

  public final MaterialButton retryButton;

  public final AppCompatTextView countText;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Never assigned in this class, so it stays null until a subclass's setFragment assigns it.
   */
  protected TemplatesFragment mFragment;

  /**
   * Views arrive by position; emptyText and countText share a type, so swapping them compiles but
   * labels the wrong view.
   */
  protected TemplatesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchField, AppCompatTextView emptyText, AppCompatImageView clearButton,
      RecyclerView templatesList, LinearLayout emptyContainer, MaterialButton retryButton,
      AppCompatTextView countText, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchField = searchField;
    this.emptyText = emptyText;
    this.clearButton = clearButton;
    this.templatesList = templatesList;
    this.emptyContainer = emptyContainer;
    this.retryButton = retryButton;
    this.countText = countText;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setFragment(TemplatesFragment fragment);
}
