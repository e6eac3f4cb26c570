// Stand-in for the app's GPU render pipeline (app.processing.scene.SceneVideoExporter with its
// GL/MediaCodec steps, still in src/pending: its steps draw through EGL/OpenGL ES, which the host
// JVM has no device for). A plain stand-in that lets the processing service's code run: it goes
// through the project's scenes to render (those with a take or an overlay, as the pipeline picks
// them), reports progress after each and after the merge and sound phases that close the pipeline
// (so, as there, it ends at 100 even with no scene to render), and writes the pipeline's output
// file, with no pictures in it.
package render

import app.processing.scene.PipelineRenderer
import app.storage.StorageFolders
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

class RenderPipelineStandIn : PipelineRenderer {

    private val progress = PublishSubject.create<Int>()

    override fun getProgress(): Observable<Int> = progress

    override fun clearRenderDisposables() {}

    override fun exportVideo(project: Project): Single<Boolean> = Single.fromCallable {
        val scenes = project.getScenesWithOpenersAndClosers().filter { it.hasTakeOrOverlay() }
        val phases = scenes.size + 2
        for (phase in 1..phases) progress.onNext(phase * 100 / phases)
        File(StorageFolders.processingDirectory, "output_with_audio.mp4").createNewFile()
        true
    }.subscribeOn(Schedulers.io())
}
