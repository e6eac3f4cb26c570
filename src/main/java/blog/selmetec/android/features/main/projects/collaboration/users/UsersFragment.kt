/*
 * Shows a project's collaborators and acts as the view side for the injected
 * CollaborationPresenter. Each resume emits the projectId from the navigation arguments.
 * Selections come from the adapter's subject, and the invite button's clicks are exposed as
 * getUserList. Rendered states are kept in stateHolder, and their items are copied into the
 * adapter.
 */
package blog.selmetec.android.features.main.projects.collaboration.users

import app.collaboration.CollaborationPresenter
import app.collaboration.UsersFullViewState
import app.collaboration.UsersFragmentArgs
import app.collaboration.UsersViewModel
import app.collaborators.CollaboratorAdapter
import app.decoration.BottomSpacingDecoration
import app.decoration.GridSpacingDecoration
import app.injection.StringIds
import app.injection.ViewResourceIds
import androidx.navigation.NavArgsLazy
import app.databinding.UsersBindingBase
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UsersFragment : UsersBaseFragment(StringIds.fragmentUsers),
    UsersViewModel {
  @Inject
  override lateinit var presenter: CollaborationPresenter
  @Inject
  lateinit var userAdapter: CollaboratorAdapter

  // Navigation arguments of this screen, read from the fragment's arguments bundle
  private val viewModel by NavArgsLazy(UsersFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  override fun getUserSelections(): Observable<*> = userAdapter.subject

  /**
   * This emits one value per invite-button click and carries no user data.
   */
  override fun getUserList(): Observable<*> = usersBinding.inviteButton.clicks()

  override fun onCreated(): Observable<ObjectIdParcelable> {
    // This runs on every resume, so the presenter receives the project id again each time the
    // screen returns.
    return this.createOnResumeEvents()
        .map { viewModel.projectId }
  }

  /**
   * The binding is cast on each access, so a binding of another type throws ClassCastException.
   */
  private val usersBinding get() = binding as UsersBindingBase

  override fun renderViewState(viewState: UsersFullViewState) {
    // Any state type other than UsersFullViewState throws ClassCastException here.
    renderState(viewState as UsersFullViewState)
  }

  override fun onViewReady() {
    super.onViewReady()
    usersBinding.setFragment(this)
    usersBinding.userList.adapter = userAdapter
    usersBinding.userList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(ViewResourceIds.userBottomSpacing)))
    usersBinding.userList.addItemDecoration(GridSpacingDecoration(resources.getDimension(ViewResourceIds.dividerSize), 1))
  }

  fun renderState(viewState: UsersFullViewState) {
    stateHolder.state.set(viewState)
    // The adapter gets a fresh mutable copy of the items on every render.
    userAdapter.items = viewState.items.toMutableList()
  }
}
