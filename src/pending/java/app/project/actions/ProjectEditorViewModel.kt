package app.project.actions

import android.app.Application
import app.collections.ListUtils
import app.logging.Logger
import app.resources.R
import app.rx2.ErrorLogger
import app.rx2.ReadyStatePredicates
import app.rx2.ViewModelHost
import app.scene.model.SceneRequest
import app.state2.ActivityResult
import blog.selmetec.android.model.InAppNotificationPayload
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.functions.Function1

/**
 * Several nested steps cast viewModel.state to ProjectFullViewState and read its project at the
 * moment they run, not when the chain was built.
 */
class ProjectEditorViewModel(
    private val context: Application,
    private val projectRepository: ProjectRepository,
    private val projectDownloadPipeline: ProjectDownloadManager,
    private val navigator: NavigationControllerProvider,
    private val messageReceiveProvider: InAppNotificationProvider,
) : ViewModelHost() {

    private class ProjectFetchFunction(
            private val viewModel: ProjectEditorViewModel,
            private val projectId: ObjectIdParcelable,
    ) : Function<Unit, SingleSource<*>> {
        override fun apply(it: Unit): SingleSource<*> {
            // The Unit input is ignored; each trigger reloads the project by the captured id.
            return viewModel.projectRepository.getProjectById(projectId = projectId)
        }
    }

    private class SceneLoadChain(
            private val value: Any,
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            return Observable.just(value)
                    .flatMap { projectEvent ->
                        with(projectEvent as SceneRequest) {
                            Observable.just(projectEvent)
                        }
                    }
                    .map { scenePayload ->
                        with(scenePayload as SceneRequest) {
                            val scene = this.scene

                            // A wrong state type or a null project throws here, and onErrorReturn
                            // below turns that into a FailureState.
                            SceneProjectState(
                                scene, (viewModel.state as ProjectFullViewState).project!!
                            )
                        }
                    }
                    .onErrorReturn { throwable ->
                        with(value as SceneRequest) {
                            // onErrorReturn replaces the error with one FailureState and
                            // completes, so the outer stream keeps running instead of terminating.
                            FailureState(throwable)
                        }
                    }
        }
    }

    private class ScenesLoadChain(
            private val value: Any,
            private val viewModel: ProjectEditorViewModel,
            private val unusedViewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            return Observable.just(value)
                    .flatMap { projectEvent ->
                        with(projectEvent as Unit) {
                            // A missing project gives an empty list, which leads to PendingState
                            // below rather than an exception.
                            Observable.just(
                                ((this@ScenesLoadChain.viewModel.state as ProjectFullViewState).project?.scenes ?: listOf()).sortedWith(
                                    ScenePositionComparator()
                                )
                            )
                        }
                    }
                    .map { scenePayload ->
                        with(scenePayload as List<Scene>) {
                            // With no scenes nothing can be selected, so PendingState is emitted.
                            // Otherwise the first scene after position sorting is chosen.
                            if (isNotEmpty()) {
                                val scene = first()
                                SceneProjectState(
                                    scene,
                                    (viewModel.state as ProjectFullViewState).project!!
                                )
                            } else {
                                PendingState()
                            }
                        }

                    }
                    .onErrorReturn { throwable ->
                        with(value as Unit) {
                            // An error becomes a single FailureState instead of ending the outer
                            // stream.
                            FailureState(throwable)
                        }
                    }
        }
    }

    private class MediaFilterWaiter(
            private val presenter: ViewModelHost,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(value: Any): ObservableSource<*> {
            // Holds the value until the host first reports a state accepted by
            // ReadyStatePredicates, then re-emits the original value. Because of firstElement,
            // later ready states do not emit it again.
            return presenter.attachedSubject
                    .filter(ReadyStatePredicates.instance)
                    .firstElement()
                    .e(
                        MediaValuePassThrough(
                            value = value
                        )
                    )
                    .g()
        }

        private class MediaValuePassThrough(
                private val value: Any,
        ) : Function<Boolean, Any> {
            override fun apply(b: Boolean): Any {
                return value
            }
        }
    }

    private class ProjectLoader(
            private val viewModel: ProjectEditorViewModel,
    ) : Function<ObjectIdParcelable, ObservableSource<*>> {
        override fun apply(it: ObjectIdParcelable): ObservableSource<*> {
            // Loads the project by id and then downloads its resources. The same Project instance
            // is emitted once the download reports completion.
            return viewModel.projectRepository
                    .getProjectById(projectId = it)
                    .l(
                        ProjectDownloadStarter(
                            viewModel = viewModel
                        )
                    )
                    .x()
        }

        private class ProjectDownloadStarter(
                private val viewModel: ProjectEditorViewModel,
        ) : Function<Project, SingleSource<*>> {
            override fun apply(project: Project): SingleSource<*> {
                return downloadResources(
                    project = project
                )
            }

            private fun downloadResources(
                    project: Project,
            ): SingleSource<*> {
                Logger.log("Attempt to download resources")

                return viewModel.projectDownloadPipeline
                        .download(project)
                        .o(
                            DownloadedProjectReturner(
                                project = project
                            )
                        )
            }

            private class DownloadedProjectReturner(
                    private val project: Project,
            ) : Function<Unit, Project> {
                /**
                 * The download's Unit result carries no data; the project captured before the
                 * download is returned instead.
                 */
                override fun apply(it: Unit): Project {
                    return returnProject(it)
                }

                private fun returnProject(it: Unit): Project {
                    return project
                }
            }

        }
    }

    private class ImportMediaNavigator(
        private val presenter: ViewModelHost,
        private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            // Only MediaImported starts navigation, as a separate side subscription. Every input,
            // including MediaImported, passes through unchanged.
            if (it is MediaImported) {
                // With a null viewDisposables the safe call skips its argument entirely, so the
                // chain is never built or subscribed and no navigation happens.
                presenter.viewDisposables?.b(
                    Observable
                        .just(it)
                        .flatMap(
                            ImportMediaWaiter(
                                presenter = presenter
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ImportMediaNavigatorAction(
                                viewModel = viewModel
                            ),
                            ErrorLogger.instance
                        )
                )
            }


            return Observable.just(it)
        }


        private class ImportMediaWaiter(
            private val presenter: ViewModelHost,
        ) : Function<Any, ObservableSource<*>> {
            override fun apply(value: Any): ObservableSource<*> {
                // Holds the imported media until the host first reports a ready state, so
                // navigation waits for it.
                return presenter.attachedSubject
                    .filter(ReadyStatePredicates.instance)
                    .firstElement()
                    .e(MediaValuePassThrough(value))
                    .g()
            }

            private class MediaValuePassThrough(
                private val value: Any,
            ) : Function<Boolean, Any> {
                override fun apply(b: Boolean): Any {
                    return value
                }
            }
        }


        private class ImportMediaNavigatorAction(
            private val viewModel: ProjectEditorViewModel
        ) : Consumer<Any> {
            override fun accept(it: Any) {
                // The cast holds because this consumer is only subscribed from the MediaImported
                // branch above.
                val notification = it as MediaImported
                viewModel.navigator
                    .get()
                    .navigate(
                        ProjectFragmentDirections
                            .actionProjectFragmentToImportMediaFragment(
                                notification.mediaData
                            )
                    )
            }
        }
    }

    private class ReArrangeScenesReference : Function1<ProjectViewModel, Observable<*>> {
        override operator fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onReArrangeScenesClick()
        }
    }

    private class ImportVideoReference : Function1<ProjectViewModel, Observable<*>> {
        override operator fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onImportVideo()
        }
    }

    // Each of the following emits a failure followed by a cleared failure state.
    private class ErrorSplitter : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    private class ErrorListExpander2 : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    private class ResultSplitter : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    private class ResultListExpander : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    private class TakeMatchFilter(
            private val viewModel: ProjectEditorViewModel,
    ) : Predicate<Any> {
        override fun test(any: Any): Boolean {
            return matchesPendingItem(pendingItem = any as ActivityResult)
        }

        // -1 is the "OK" result code.
        private fun matchesPendingItem(pendingItem: ActivityResult): Boolean {
            // Only a result whose index equals the media request code from resources, whose total
            // is -1 and whose payload is present passes; every other result is dropped. The cast
            // throws if a non-ActivityResult value reaches this filter.
            return pendingItem.index == viewModel.context.resources.getInteger(R.integer.media_request_code) && pendingItem.total == -1 && pendingItem.payload != null
        }
    }

    private class DownloadCompletionCheck(
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Project, Project> {
        override fun apply(it: Project): Project {
            return ensureDownloadsCompleted(
                project = it
            )
        }

        private fun ensureDownloadsCompleted(
                project: Project,
        ): Project {
            // Checks each scene's takes together with its selected take. One item with any status
            // other than COMPLETED fails the whole project. A project with no scenes, or scenes
            // with no takes, passes, because any() on an empty list is false.
            val hasIncomplete = project.scenes
                    .map { scene ->
                        scene.takes + ListUtils.toListOrEmpty(scene.selectedTake)
                    }
                    .flatten()
                    .any { sceneContent ->
                        sceneContent.content.downloadStatusType != SyncStatusType.COMPLETED
                    }

            if (hasIncomplete) {
                // Throwing here turns an incomplete project into an error for the calling chain
                // instead of returning a partly downloaded project.
                throw SelmetecException(viewModel.context.getString(R.string.error_project_not_downloaded))
            }

            return project
        }

    }

    private class InAppNotificationTrigger(
            private val presenter: ViewModelHost,
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            // Only DoneState triggers the notification; every input still passes through
            // unchanged.
            if (it is DoneState) {
                // With a null viewDisposables the safe call skips its argument entirely, so the
                // chain is never built or subscribed and no notification is shown.
                presenter.viewDisposables?.b(
                    Observable
                        .just(it)
                        .flatMap(
                            NotificationWaiter(
                                presenter = presenter
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NotificationShower(
                                viewModel = viewModel
                            ),
                            ErrorLogger.instance
                        )
                )
            }


            return Observable.just(it)
        }

        private class NotificationWaiter(
                private val presenter: ViewModelHost,
        ) : Function<Any, ObservableSource<*>> {
            override fun apply(value: Any): ObservableSource<*> {
                // Holds the done state until the host first reports a ready state, so the
                // notification waits for it.
                return presenter.attachedSubject
                        .filter(ReadyStatePredicates.instance)
                        .firstElement()
                        .e(
                            NotificationValuePassThrough(
                                value = value
                            )
                        )
                        .g()
            }

            private class NotificationValuePassThrough(
                    private val value: Any,
            ) : Function<Boolean, Any> {
                override fun apply(b: Boolean): Any {
                    return value
                }
            }
        }


        private class NotificationShower(
                private val viewModel: ProjectEditorViewModel,
        ) : Consumer<Any> {
            override fun accept(it: Any) {
                // The cast holds because only the DoneState branch subscribes this consumer. The
                // state's contents are not used; title, message, icon and color all come from
                // resources.
                val notification = it as DoneState

                viewModel.messageReceiveProvider
                    .notifications()
                    .onNext(
                        InAppNotificationPayload(
                            viewModel.context.getString(R.string.done_notification_title),
                            viewModel.context.getString(R.string.done_notification_message),
                            R.drawable.done_notification_icon,
                            null,
                            R.color.done_notification_color
                        )
                    )
            }
        }
    }

}
