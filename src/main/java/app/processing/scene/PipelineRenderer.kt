package app.processing.scene

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The render pipeline (SceneVideoExporter): renders a project's scenes, merges them and mixes the
 * sound into one file. exportVideo ends with true when the file is written and with false when the
 * export was cancelled; progress reports percentages while it runs.
 */
interface PipelineRenderer {

    fun exportVideo(project: Project): Single<Boolean>

    fun getProgress(): Observable<Int>

    fun clearRenderDisposables()
}
