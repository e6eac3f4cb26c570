/*
 * Turns each Scene into a live stream of FenvoTraEvent values. It combines the scene with the
 * project fetched by id, the disclaimer for the current language and the user stream.
 * combineLatest emits only after all four sources have emitted, then again whenever any of them
 * emits, and SceneStateChooser picks one event from the latest values.
 */
package app.fenvotra

import app.ui.Languages
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4

internal class SceneCombineFlow (private val viewModel: SceneEditorViewModel?):
    Function<Scene, ObservableSource<*>> {
    override fun apply(it: Scene): ObservableSource<*> {
        val scene = it
        val events = combineSceneState(scene)
        return events
    }

    private fun combineSceneState(it: Scene): ObservableSource<FenvoTraEvent> {
        val scene = it 
        val scenes = Observable.just(scene)
        val projectRepository = viewModel!!.projectRepository
        // The project id comes from the view state, not the scene, and state must be
        // FenvoTraFullViewState with a non-null project.
        val project = (viewModel!!.getState() as FenvoTraFullViewState).project!!
        val projectId = project.id
        val projectById = projectRepository.getProjectById(projectId)
        val projects = projectById.toObservable()
        val languageRepository = viewModel!!.languageRepository
        val language = Languages.currentLanguage
        // A failed lookup becomes Optional(null), so the combined stream still emits without a
        // disclaimer.
        val disclaimers = languageRepository.getDisclaimerByLanguage(language).map { Optional(it) }.onErrorReturnItem(Optional(null)).toObservable()
        val userProvider = viewModel!!.userProvider
        // This cast is unchecked, so emitted types are not verified here.
        val users = userProvider.get() as Observable<User>
        val chooser = SceneStateChooser()
        val events = Observable.combineLatest(scenes, projects, disclaimers, users, chooser)
        return events
    }

    private class SceneStateChooser : Function4<Scene,
            Project, Optional<*>, User, FenvoTraEvent> {

        override fun apply(scene: Scene, project: Project, disclaimer: Optional<*>, user: User):
                FenvoTraEvent {
            // A disclaimer wins when the project has none and one was found; for example, a null
            // project.disclaimer with a set value gives DisclaimerEvent even after the camera
            // check.
            return if (project.disclaimer == null && disclaimer.value != null)
                DisclaimerEvent(
                    DisclaimerData(
                        project.id,
                        disclaimer.value!! as DisclaimerEntity))
            else if (user.camera2SupportChecked)
                SceneSelectionState(scene, user.camera2Supported)
            else
                SceneOnlyState(scene)
        }
}
}
