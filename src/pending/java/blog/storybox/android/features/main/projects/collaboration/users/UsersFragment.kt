package blog.storybox.android.features.main.projects.collaboration.users

import app.collaboration.CollaborationPresenter
import app.collaboration.ProjectState
import app.collaboration.UsersFragmentArgs
import app.collaboration.UsersViewModel
import app.collaborators.CollaboratorAdapter
import app.decoration.BottomSpacingDecoration
import app.decoration.DividerDecoration
import app.injection.StringIds
import app.injection.ViewResourceIds
import app.nav.ViewModelLazy
import app.rx.bindings.createOnResumeEvents
import app.rx.view.clicks
import blog.storybox.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UsersFragment : UsersBaseFragment(StringIds.fragmentUsers),
    UsersViewModel {
  @Inject
  override lateinit var presenter: CollaborationPresenter
  @Inject
  lateinit var userAdapter: CollaboratorAdapter

  // Navigation arguments of this screen, read from the fragment's arguments bundle
  private val viewModel by  ViewModelLazy(UsersFragmentArgs::class) {
    // Throws when the fragment was created without arguments, so a missing bundle fails on first
    // access instead of passing null on.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  override val userSelections: Observable<Any>
    get() = userAdapter.subject

  override val userList: Observable<Any>
    get() = binding.invite.clicks()

  /**
   * Maps each resume event to the project id, so the presenter gets it again every time the screen
   * resumes.
   */
  override fun onCreated(): Observable<ObjectIdParcelable> {
    return this.createOnResumeEvents()
        .map { viewModel.projectId }
  }

  override fun render(viewState: Any) {
    // Any state type other than ProjectState throws ClassCastException here.
    renderState(viewState as ProjectState)
  }

  override fun onViewReady() {
    super.onViewReady()
    binding.setFragment(this)
    binding.userList.adapter = userAdapter
    // Decorations apply in the order they are added, so the bottom spacing is applied before the
    // divider.
    binding.userList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(ViewResourceIds.userBottomSpacing)))
    binding.userList.addItemDecoration(DividerDecoration(resources.getDimension(ViewResourceIds.dividerSize), 1))
  }

  fun renderState(viewState: ProjectState) {
    // The state is stored for the binding before the list items are replaced.
    stateHolder.viewState.set(viewState)
    userAdapter.setItems(viewState.items)
  }
}
