/*
 * Looks up the project name for a CameraData item's scene id in the project repository and
 * converts the result to an Observable of Any.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData

class ProjectNameLookup(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> { override fun apply(value: Any):
    io.reactivex.rxjava3.core.ObservableSource<Any> {
    val data = value as CameraData
        return viewModel.projectRepository.getProjectNameBySceneId(data.sceneId).toObservable().cast(Any::class.java)
}
}
