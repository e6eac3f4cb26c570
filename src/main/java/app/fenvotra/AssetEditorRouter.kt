/*
 * Maps optional scene content to the next editor event, as an RxJava mapping function. Image
 * assets give Dismissed. Every other case, including content with a null type, gives an edit event
 * built from the view model's current scene and project.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.functions.Function

class AssetEditorRouter(private val viewModel: SceneEditorViewModel) : Function<Optional<SceneContent>, FenvoTraEvent> {
    /**
     * Delegates so the router can be passed directly to an RxJava map operator.
     */
    override fun apply(it: Optional<SceneContent>): FenvoTraEvent {
        return routeForAsset(it)
    }

    fun routeForAsset(it: Optional<SceneContent>): FenvoTraEvent {
        // Absent content throws SelmetecException, and routing stops before any state is read.
        it.value ?: throw SelmetecException("Missing scene")
        val asset = it.value?.content
        // A null content or a null type falls to the else branch, not to Dismissed.
        return when (asset?.type) {
            AssetType.IMAGE -> {
                Dismissed.instance
            }
            else -> {
                // The view model must hold a FenvoTraFullViewState with a non-null scene and
                // project. Otherwise the cast or the !! throws here.
                val scene = (viewModel.getState() as FenvoTraFullViewState).scene!!
                val project = (viewModel.getState() as FenvoTraFullViewState).project!!
                EditSceneEvent(scene, project)
            }
        }
    }
}
