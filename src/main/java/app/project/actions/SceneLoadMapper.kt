/*
 * Handles a scene in the state's list. The first scene only emits SceneChanged. Any later scene is
 * attached through addBRoleScene to the SceneModel just before it. That branch first emits an
 * optimistic ProjectViewState from mergeScenesIntoProject. It then publishes via
 * ProjectScenesLoader, reloads the project with ProjectByIdLoader and emits each loaded project
 * through ProjectWrapFunction; switchMap drops any reload still running when a newer one starts.
 */
package app.project.actions

import app.scene.model.SceneModel
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadMapper(private val viewModel: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        val scene = it as Scene
        // The index counts only SceneModel items, so other entries in the list do not shift it.
        // For example, with items [header, sceneA, sceneB], sceneB gets index 1 and sceneA becomes
        // the target.
        val index = viewModel.getState().items.filterIsInstance(SceneModel::class.java).indexOfFirst {
            it.scene.id == scene.id
        }
        return if (index == 0) {
            Observable.just(SceneChanged(scene))
        } else {
            val comparisonTarget = viewModel.getState().items.filterIsInstance(SceneModel::class.java)[index - 1]
            // The third argument is the target's last bRoleScene in SceneBRoleOffsetComparator
            // order, or null when the target has none.
            return viewModel.sceneRepository.addBRoleScene(
                comparisonTarget.scene,
                scene,
                comparisonTarget.scene.bRoleScenes.sortedWith(SceneBRoleOffsetComparator()).lastOrNull()
            )
                .toObservable()
                .flatMap(ProjectScenesLoader(viewModel, comparisonTarget))
                .switchMap(ProjectByIdLoader(viewModel, scene))
                .cast(Project::class.java).map(ProjectWrapFunction)
                .startWithItem(ProjectViewState(viewModel.mergeScenesIntoProject(viewModel.getState().project!!, scene, comparisonTarget.scene, comparisonTarget.scene.bRoleScenes.sortedWith(SceneBRoleOffsetOrder()).lastOrNull())))
        }
    }
}
