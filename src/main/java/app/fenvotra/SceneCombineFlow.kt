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
        val p0 = it
        val p1 = combineSceneState(p0)
        return p1
    }

    /**
     * Emits again whenever any source emits, but only after all four have emitted once. Until the
     * user arrives, nothing is produced.
     */
    private fun combineSceneState(it: Scene): ObservableSource<FenvoTraEvent> {
        val p0 = it 
        val p1 = Observable.just(p0)
        val p2 = viewModel!!.projectRepository
        // Needs the full view state with a loaded project, otherwise this throws before anything
        // is subscribed.
        val p3 = (viewModel!!.getState() as FenvoTraFullViewState).project!!
        val p4 = p3.id
        val p5 = p2.getProjectById(p4)
        val p6 = p5.toObservable()
        val p7 = viewModel!!.languageRepository
        val p8 = Languages.currentLanguage
        val p9 = p7.getDisclaimerByLanguage(p8).map { Optional(it) }.onErrorReturnItem(Optional(null)).toObservable()
        val p10 = viewModel!!.userProvider
        val p11 = p10.get() as Observable<User>
        val p12 = SceneStateChooser()
        val p13 = Observable.combineLatest(p1, p6, p9, p11, p12)
        return p13
    }

    private class SceneStateChooser : Function4<Scene,
            Project, Optional<*>, User, FenvoTraEvent> {

        override fun apply(scene: Scene, project: Project, disclaimer: Optional<*>, user: User):
                FenvoTraEvent {
            // A disclaimer takes priority. It is shown only when the project has none and the
            // third stream holds a value.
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
