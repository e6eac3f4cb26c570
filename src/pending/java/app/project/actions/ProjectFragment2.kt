/*
 * Supplies the RxJava pieces that a project editor presenter plugs into its intent streams:
 * mappers that turn projects and scenes into result states, a predicate, a comparator, and
 * navigation side effects. Each navigation class checks the value's type and starts a separate
 * subscription. That subscription waits for the presenter's attachedSubject to report true, then
 * navigates on the main thread. The navigation class returns the value unchanged, so the main
 * stream never waits. The save and duplication steps run repository calls and wrap the project in
 * ProjectViewState, while the error reset mappers follow each failure with a cleared
 * FailureState(null).
 */
package app.project.actions

import android.content.Intent
import app.injection.AppResources.LayoutIds
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.project.actions.IdleState
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Orders scenes by bRoleOffset, ascending, through compareValues; equal offsets compare as 0, so a
 * stable sort keeps their earlier relative order.
 */
private object SceneBRoleComparator : Comparator<Scene> {
    override fun compare(a: Scene, b: Scene) = compareValues(a.bRoleOffset, b.bRoleOffset)
}

/**
 * Unbound reference: calling it takes the ProjectViewModel as its first argument, followed by the
 * parameters of reArrangeScenes.
 */
private val reArrangeScenesFunction = ProjectViewModel::reArrangeScenes

/** Picks the event type from whether the project name is blank. */
private object SelectProjectType : Function<Project, ProjectEvent> {
    /**
     * isBlank treats empty and whitespace-only names alike, so a name of three spaces yields
     * ParentOverlayItem while "Demo" yields AudioRequest.
     */
    override fun apply(project: Project): ProjectEvent =
        if (project.name.isBlank()) ParentOverlayItem(project) else AudioRequest(project)
}

private class ParcelableIdFallback(private val id: ObjectIdParcelable) : Predicate<ObjectIdParcelable> {
    /**
     * Matches through the equals of ObjectIdParcelable, so as a filter it lets through only
     * payloads equal to the id captured at construction.
     */
    override fun test(payload: ObjectIdParcelable): Boolean = payload == id
}

/** Inserts a deep copy of the clipboard scene and reloads the current project. */
private class SceneDuplicateMapper(
    private val frag: ProjectEditorViewModel
) : Function<Scene, ObservableSource<Project>> {
    /**
     * Runs inside flatMap, so an exception here becomes a stream error rather than a crash. This
     * includes either !! failing when the clipboard holds no scene or the state holds no project.
     */
    override fun apply(existingScene: Scene): Observable<Project> {
        val clipboardScene = frag.clipboardManager.scene!!
        val pid = frag.getState().project!!.id
        // The copy is made for the current project's id and is then passed to duplicateScene
        // together with the id of the incoming scene.
        val duplicate = clipboardScene.makeDeepCopy(pid)
        // The duplicate is stored first, then SceneFetcher and CurrentProjectFetcher run in that
        // order on each result, and the outcome becomes an Observable for the caller's flatMap.
        return frag.sceneRepository
            .duplicateScene(duplicate, existingScene.id)
            .flatMap(SceneFetcher(frag, duplicate))
            .flatMap(CurrentProjectFetcher(frag))
            .toObservable()
    }
}

/** Extracts the result intent from the payload. */
private object IntentExtractor : Function<IdleState, Intent> {
    /**
     * The payload must be an Intent; any other type throws ClassCastException, which inside a map
     * operator reaches the stream as an error.
     */
    override fun apply(idleState: IdleState): Intent = idleState.payload as Intent
}

/** Opens the background image screen once the view is attached; the value itself passes through. */
private class BackgroundImageNavigation(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // The safe call on disposables skips evaluating its whole argument when disposables is
        // null, so then no side subscription is built and no navigation happens; otherwise the
        // subscription is kept so the presenter can dispose it.
        if (value is RecoveryRequest) {
            presenter.disposables?.add(
                Observable.just(value)
                    .flatMap(BackgroundImageFilter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BackgroundImageNavigator(frag), ErrorLoggingConsumer)
            )
        }
        // Returned at once on both branches, so navigation never delays, drops or reorders items
        // in the main stream.
        return Observable.just(value)
    }
}

/** Waits for the view to be attached, then emits the value. */
private class BackgroundImageFilter(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // firstElement takes only the first true, so each request navigates at most once; if the
        // view never reports attached, the side stream never emits and nothing navigates.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map<Any>(BackgroundImageValueMapper(value))
            .toObservable()
    }
}

private class BackgroundImageValueMapper(
    private val value: Any
) : Function<Boolean, Any> {
    /**
     * The attached flag can only be true after IsTruePredicate and is discarded; only the captured
     * value is emitted.
     */
    override fun apply(attached: Boolean): Any = value
}

/** Opens the background image screen for the requested scene, landscape if the project has no orientation. */
private class BackgroundImageNavigator(
    private val frag: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(value: Any) {
        // The cast holds because BackgroundImageNavigation subscribes this consumer only for
        // RecoveryRequest values.
        val recovery = value as RecoveryRequest
        // A project whose orientation is null opens the screen in LANDSCAPE; a set orientation is
        // passed through unchanged.
        val dir = ProjectFragmentDirections.actionProjectFragmentToBackgroundImageFragment(
            BackgroundImageData(recovery.scene, recovery.project.orientation ?: Orientation.LANDSCAPE, false)
        )
        // Runs on the Android main thread because observeOn comes before subscribe in the side
        // chain.
        frag.sceneNavItem.navController.navigate(dir)
    }
}

/** Opens the background color screen once the view is attached; the value itself passes through. */
private class BackgroundColorNavigation(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // Same gating as the image flow, but the attach wait and the navigation use the background
        // color classes.
        if (value is RecoveryRequest) {
            presenter.disposables?.add(
                Observable.just(value)
                    .flatMap(BackgroundColorFilter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BackgroundColorNavigator(frag), ErrorLoggingConsumer)
            )
        }
        return Observable.just(value)
    }
}

/** Waits for the view to be attached, then emits the value. */
private class BackgroundColorFilter(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // As in the image filter, only the first true from attachedSubject is used, after which
        // the stream completes.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map<Any>(BackgroundColorValueMapper(value))
            .toObservable()
    }
}

private class BackgroundColorValueMapper(
    private val value: Any
) : Function<Boolean, Any> {
    override fun apply(attached: Boolean): Any = value
}

/** Opens the background color screen for the requested scene, landscape if the project has no orientation. */
private class BackgroundColorNavigator(
    private val frag: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Cast relies on BackgroundColorNavigation passing only RecoveryRequest values; a null
        // orientation again falls back to LANDSCAPE.
        val recovery = value as RecoveryRequest
        val dir = ProjectFragmentDirections.actionProjectFragmentToBackgroundColorFragment(
            BackgroundColorData(recovery.scene, recovery.project.orientation ?: Orientation.LANDSCAPE, false)
        )
        frag.sceneNavItem.navController.navigate(dir)
    }
}

private class ProjectSaveStep(
    private val value: Any,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    /**
     * The incoming item is ignored and the captured value flows on instead, so each upstream
     * emission triggers one fresh reload.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(ProjectReloader(frag))
            .map<Any>(ProjectWrapMapper())
            .onErrorReturn(ProjectErrorMapper(value))
    }
}

private class ProjectReloader(
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Project>> {
    override fun apply(it: Any): ObservableSource<Project> {
        // Reads the id from the current state at emission time, so it reloads whichever project is
        // open then; a null project throws inside flatMap and ends as FailureState.
        return frag.projectRepository.getProjectById(frag.getState().project!!.id)
            .toObservable()
    }
}

private class ProjectWrapMapper : Function<Project, Any> {
    override fun apply(project: Project): Any =
        ProjectViewState(project)
}

private class ProjectErrorMapper(
    private val value: Any
) : Function<Throwable, Any> {
    /**
     * The captured value is not used; the result carries only the throwable.
     */
    override fun apply(it: Throwable): Any =
        FailureState(it)
}

private class SceneDuplicationStep(
    private val value: Scene,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    /**
     * Errors from the duplication, scene fetch or project fetch are turned into a result by
     * SceneErrorMapper, so the outer stream keeps running after a failed duplication.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(SceneDuplicateMapper(frag))
            .map<Any>(SceneWrapMapper())
            .onErrorReturn(SceneErrorMapper(value))
    }
}

private class SceneWrapMapper : Function<Project, Any> {
    /**
     * Wraps the reloaded project in ProjectViewState, as ProjectWrapMapper does for the save path.
     */
    override fun apply(project: Project): Any =
        ProjectViewState(project)
}

/** Opens the options dialog once the view is attached; the value itself passes through. */
private class OptionsDialogNavigation(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // Only OptionsRequest values start the side subscription; every value, matching or not, is
        // still returned unchanged below.
        if (value is OptionsRequest) {
            presenter.disposables?.add(
                Observable.just(value)
                    .flatMap(OptionsDialogFilter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsDialogNavigator(frag), ErrorLoggingConsumer)
            )
        }
        return Observable.just(value)
    }
}

private class OptionsDialogNavigator(
    private val frag: ProjectEditorViewModel
) : Consumer<Any> {
    /**
     * The value is not read. The arguments are fixed: OPTIONS_ID with the presets subheading. The
     * secondary navigator instead passes SECONDARY_OPTIONS_ID with the heading.
     */
    override fun accept(value: Any) {
        val dir = ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
            LayoutIds.OPTIONS_ID,
            OptionData.PRESETS.subheading
        )
        frag.sceneNavItem.navController.navigate(dir)
    }
}

/** Waits for the view to be attached, then emits the value. */
private class OptionsDialogFilter(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // Same attach gate as the other filters: one true from attachedSubject releases the
        // captured value once.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map<Any>(ReturnValueMapper(value))
            .toObservable()
    }
}

private class ReturnValueMapper(
    private val value: Any
) : Function<Boolean, Any> {
    override fun apply(attached: Boolean): Any = value
}

/** Opens the options dialog with the secondary options once the view is attached; the value itself passes through. */
private class SecondaryOptionsDialogNavigation(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val frag: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // Gated on SecondaryOptionsRequest, so primary and secondary requests each open only their
        // own dialog variant.
        if (value is SecondaryOptionsRequest) {
            presenter.disposables?.add(
                Observable.just(value)
                    .flatMap(SecondaryOptionsDialogFilter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SecondaryOptionsDialogNavigator(frag), ErrorLoggingConsumer)
            )
        }
        return Observable.just(value)
    }
}

private class SecondaryOptionsDialogNavigator(
    private val frag: ProjectEditorViewModel
) : Consumer<Any> {
    /**
     * Ignores the value, which is only a trigger after the attach gate.
     */
    override fun accept(value: Any) {
        val dir = ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
            LayoutIds.SECONDARY_OPTIONS_ID,
            OptionData.PRESETS.heading
        )
        frag.sceneNavItem.navController.navigate(dir)
    }
}

/** Waits for the view to be attached, then emits the value. */
private class SecondaryOptionsDialogFilter(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // Releases the captured value on the first true from attachedSubject and then completes.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map<Any>(SecondaryOptionsValueMapper(value))
            .toObservable()
    }
}

private class SecondaryOptionsValueMapper(
    private val value: Any
) : Function<Boolean, Any> {
    override fun apply(attached: Boolean): Any = value
}

/** Emits an error result followed by a cleared one; other values pass through. */
private class FirstErrorResetMapper : Function<Any, ObservableSource<Any>> {
    /**
     * Example: FailureState(e) emits FailureState(e) and then FailureState(null), so a reducer
     * shows the error once and then clears it; a ProjectViewState passes through as a single item.
     */
    override fun apply(value: Any): ObservableSource<Any> =
        if (value is FailureState) {
            Observable.fromIterable(listOf<Any>(value, FailureState(null)))
        } else {
            Observable.just(value)
        }
}

/** Emits an error result followed by a cleared one; other values pass through. */
private class SecondErrorResetMapper : Function<Any, ObservableSource<Any>> {
    /**
     * Same reset rule as FirstErrorResetMapper, so a failure on this stream is also followed by
     * FailureState(null).
     */
    override fun apply(value: Any): ObservableSource<Any> =
        if (value is FailureState) {
            Observable.fromIterable(listOf<Any>(value, FailureState(null)))
        } else {
            Observable.just(value)
        }
}

/** Emits an error result followed by a cleared one; other values pass through. */
private class ThirdErrorResetMapper : Function<Any, ObservableSource<Any>> {
    /**
     * Same reset rule again; without the trailing FailureState(null), a stored error would stay in
     * the state.
     */
    override fun apply(value: Any): ObservableSource<Any> =
        if (value is FailureState) {
            Observable.fromIterable(listOf<Any>(value, FailureState(null)))
        } else {
            Observable.just(value)
        }
}
