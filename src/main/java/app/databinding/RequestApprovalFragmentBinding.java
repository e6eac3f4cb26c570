/*
 * Holds the views of an approval request screen: an approve button, a comment input, a request
 * list and an empty-state text. It also holds the fragment that a subclass stores through
 * setFragment for layout expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;

import com.google.android.material.textfield.TextInputEditText;

public abstract class RequestApprovalFragmentBinding extends ViewDataBinding {

  /**
   * Null until setFragment runs; subclasses read it when they recompute bound values.
   */
  protected RequestApprovalFragment mFragment;

  public final Button approveButton;

  public final TextInputEditText commentInput;

  public final RecyclerView requestList;

  public final TextView emptyText;

  protected RequestApprovalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button approveButton, TextInputEditText commentInput,
      RecyclerView requestList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveButton = approveButton;
    this.commentInput = commentInput;
    this.requestList = requestList;
    this.emptyText = emptyText;
  }

  public abstract void setFragment(RequestApprovalFragment fragment);
}
