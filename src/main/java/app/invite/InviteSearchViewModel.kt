/*
 * Drives an invite screen: the user searches for people with a query, picks a result or types a
 * guest address, and sends an invitation for chosen scenes of a project. initialize turns each
 * view intent into a stream of change objects. reduce folds every change into a new
 * InviteViewState copy. Typed text feeds three streams: an immediate echo, an address check, and a
 * debounced remote search whose results become list rows. Address checks and the invite read the
 * current state back through getState(), so the project must have loaded before an invite can
 * succeed.
 */
package app.invite

import android.content.Context
import android.util.Patterns
import app.collab.CollaborationInviteUseCase
import app.collections.toListOrEmpty
import app.injection.StringIds2
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.selmetec.request.SearchUsersLiteRequest
import app.ui.DataItem
import blog.selmetec.android.model.KeyboardState
import blog.selmetec.data.entity.project.collaboration.CollaborationInvitePayload
import blog.selmetec.data.entity.search.SearchLiteContent
import blog.selmetec.data.entity.user.SearchLitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import notification.InAppNotificationView
import blog.selmetec.android.features.main.projects.collaboration.invite.InviteData
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.search.SearchLiteEntity
import java.util.concurrent.TimeUnit

class InviteSearchViewModel(
  private val searchLiteDataSource: SearchUsersLiteRequest,
  private val projectRepository: ProjectRepository,
  private val inviteDataSource: CollaborationInviteUseCase,
  private val context: Context,
  private val inAppNotification: InAppNotificationView,
  private val collaborationServiceProvider: ProjectClient,
  private val navigator: ProjectActions
) : BaseMviPresenter<InviteView, InviteViewState, Any>(true) {

  override fun createDefaultState() =
    InviteViewState()

  /**
   * Next is enabled only with at least one scene, a selected entry and a loaded project. For
   * example, two scenes and a project with no selection give false; picking a user then gives
   * true.
   */
  fun InviteViewState.updateCanSubmit() =
    copy(enableNext = selectedScenes.isNotEmpty() && selected != null && project != null)

  override fun reduce(previousState: InviteViewState, changes: Any): InviteViewState =
    when (changes) {
      is InstructionsState -> {
        previousState.copy(instructions = changes.instructions)
      }
      is InviteEmailState -> {
        previousState.copy(emailInput = changes.emailInput).updateCanSubmit()
      }
      is MessageState -> {
        // A typed guest address stands in for a selection; scenes and a loaded project are still required.
        previousState.copy(
          guestEmail = changes.value,
          enableNext = previousState.selectedScenes.isNotEmpty() && previousState.project != null
        )
      }
      is UsersState -> {
        // The row for the raw typed text always comes first and carries empty id and name strings.
        // Because its id is blank, choosing it later marks the invite as new.
        val emailItem = DataItem.Item(
          item = SearchLiteContent(
            previousState.emailInput,
            "",
            ""
          )
        ).toListOrEmpty()
        // The users header is added only when the search returned at least one user.
        val header2 =
          DataItem.Header(context.getString(StringIds2.usersHeader)).takeIf { changes.users.isNotEmpty() }
            .toListOrEmpty()

        // The project owner's own address is dropped from the results so they cannot invite
        // themselves.
        val itemsList = changes.users.filter { it.emailAddress != previousState.project?.user?.email }
          .map { content -> DataItem.Item(content) }

        previousState.copy(items = emailItem + header2 + itemsList)
      }
      is ContentState -> {
        previousState.copy(selected = changes.content).updateCanSubmit()
      }
      is GuestEmailState -> {
        // A finished invite leaves the state unchanged. Its effects are handled where the invite
        // stream is built.
        previousState.copy()
      }
      is Failure -> {
        previousState.copy(error = changes.cause)
      }
      is SceneSelectionState -> {
        // Scenes and project arrive together from the initial load, so readiness is recomputed
        // here.
        previousState.copy(selectedScenes = changes.selectedScenes, project = changes.project)
          .updateCanSubmit()
      }
      is FlagState -> {
        previousState.copy(showImage = changes.flag)
      }
      else -> previousState
    }

  override fun initialize() {
    // The view's creation payload is treated as InviteData. switchMap discards an earlier project
    // lookup if a new payload arrives, and a failed lookup becomes a Failure change instead of
    // ending the stream.
    val loadScenes = intent(InviteView::onCreated).map { it as InviteData }
      .switchMap { value ->
        Observable.just(value)
          .flatMap {
            Observable.just(value)
              .flatMap {
                projectRepository.getProjectById(it.projectId)
                  .map { project -> SceneSelectionState(project, it.scenes) }
                  .toObservable()
              }
              .map<InviteChange> { it as SceneSelectionState }
              .onErrorReturn { error ->
                Failure(error)
              }
          }
      }

    // share() lets the three query streams below use one subscription to the send intent.
    val queriesSubject = intent(InviteView::sendClicks).map { it as String }.share()

    // Only text left unchanged for 300 ms reaches the remote search.
    val searchSubject = queriesSubject.debounce(300L, TimeUnit.MILLISECONDS)

    val usersState = searchSubject
      .switchMap { value ->
        Observable.just(value)
          .flatMap {
            Observable.just(value)
              .flatMap {
                searchLiteDataSource.execute(SearchLitePayload(it))
              }
              .map<InviteChange> {
                // A missing or non-entity response body yields an empty user list rather than an
                // error.
                UsersState(
                  users = (it.body() as SearchLiteEntity?)?.content.orEmpty()
                )
              }
              .onErrorReturn { error ->
                Failure(error)
              }
          }
      }

    // Every query is echoed at once, without the debounce, so the typed-address row stays current.
    val typedEmailState = queriesSubject
      .switchMap { value ->
        Observable.just(value)
          .flatMap {
            Observable.just(value)
              .flatMap {
                Observable.just(it)
              }
              .map<InviteChange> {
                InviteEmailState(it)
              }
              .onErrorReturn { error ->
                Failure(error)
              }
          }
      }

    // Text that is a well-formed address and not the owner's becomes a guest address. Anything
    // else only updates the typed input. Each query also passes through typedEmailState, so both
    // changes reach reduce.
    val searchEmailState = queriesSubject.switchMap { queriesSubject ->
      Observable.just(queriesSubject)
        .flatMap { queriesSubject ->
          Observable.just(queriesSubject)
            .flatMap { Observable.just(it) }
            .map { queryText ->
              if (!Patterns.EMAIL_ADDRESS.matcher(queryText)
                  .matches() || queryText == getState().project?.user?.email
              ) {
                InviteEmailState(queryText)
              } else {
                MessageState(queryText)
              }
            }
            .onErrorReturn { error ->
              Failure(error)
            }
        }
    }

    // The search-query intent supplies the invitation message text.
    val instructions = intent(InviteView::searchQueries).map { it as String }.switchMap { queriesSubject ->
      Observable.just(queriesSubject)
        .flatMap { queriesSubject ->
          Observable.just(queriesSubject)
            .flatMap { Observable.just(it) }
            .map<InviteChange> { queryText ->
              InstructionsState(queryText)
            }
            .onErrorReturn { error ->
              Failure(error)
            }
        }
    }

    // The cancel intent starts the invite. switchMap drops an invite still running if the intent
    // fires again.
    val invite = intent(InviteView::cancelEvents).switchMap { sub ->
      Observable.just(sub)
        .flatMap {
          Observable.just(sub)
            .flatMap { _ ->
              val project = getState().project!!
              val scenes = getState().selectedScenes.map { it as ObjectIdParcelable }
              // A selected entry wins over a typed guest address.
              val emailAddress = (getState().selected?.emailAddress ?: getState().guestEmail)!!
              // True when there is no selected entry or its id is blank, as for the typed-text
              // row.
              val isNew = getState().selected?.id.isNullOrBlank()
              val message = getState().instructions
              // The three calls run in sequence: the invite use case, then the repository record,
              // then the scene update. Each starts only after the previous one emits, and any
              // failure skips the rest.
              inviteDataSource.execute(
                CollaborationInvitePayload(
                  emailAddress,
                  message,
                  project.id.hexString,
                  project.name.takeIf { it.isNotBlank() } ?: "Project",
                  scenes.map { it.hexString })
              )
                .flatMap {
                  // A blank project name was replaced by "Project" only for the payload above.
                  // This call uses the project id.
                  projectRepository.inviteUser(project.id, scenes, emailAddress, isNew)
                    .toObservable()
                }
                .flatMap { _ ->
                  collaborationServiceProvider.updateScene(project.id, emailAddress, scenes)
                }
                .map {
                  GuestEmailState(
                    emailAddress, getState().project!!
                  )
                }
            }
            .map { it as InviteChange }
            .onErrorReturn { e ->
              Failure(e)
            }
        }
    }.flatMap { changes ->
      // Once the view is attached, show the invite notice and leave the screen.
      if (changes is GuestEmailState) {
        // The notice waits for the first moment the view reports attached, then runs on the main
        // thread and leaves the screen. The change itself still passes through unchanged.
        viewDisposables?.add(
          Observable.just(changes).flatMap {
            attachedSubject.filter(IsTruePredicate).firstElement().map { changes }.toObservable()
          }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
              inAppNotification.showInviteNotice(it.email, it.project.name)
              navigator.onStop()
            },
            ErrorLoggingConsumer
          )
        )
      }
      Observable.just(changes)
    }

    // Choosing a row selects it only if it has an id or holds a valid address, and it is not the
    // owner. For example, a row with id "" and text "abc" clears the selection.
    val deleteContent = intent(InviteView::backClicks).map { it as SearchLiteContent }.switchMap { sub ->
      Observable.just(sub)
        .flatMap { _ ->
          Observable.just(sub)
            .flatMap { Observable.just(it) }
            .map<InviteChange> {
              if ((it.id != "" || Patterns.EMAIL_ADDRESS.matcher(it.emailAddress)
                  .matches()) && it.emailAddress != getState().project?.user?.email
              ) ContentState(it) else ContentState(null)
            }
            .onErrorReturn { error ->
              Failure(error)
            }
        }
    }

    val inputVisibilityState = intent(InviteView::inviteEvents).map { it as KeyboardState }.switchMap { queriesSubject ->
      Observable.just(queriesSubject)
        .flatMap { keyboardState ->
          Observable.just(keyboardState)
            .flatMap { Observable.just(it) }
            .map<InviteChange> {
              // The flag is true only when the keyboard is collapsed.
              FlagState(it == KeyboardState.STATE_COLLAPSED)
            }
            .onErrorReturn { error ->
              Failure(error)
            }
        }
    }

    // All eight change streams are handed over together. Their changes reach reduce in the order
    // they are emitted.
    connectStates(
      loadScenes,
      typedEmailState,
      invite,
      deleteContent,
      usersState,
      inputVisibilityState,
      instructions,
      searchEmailState
    )
  }
}
