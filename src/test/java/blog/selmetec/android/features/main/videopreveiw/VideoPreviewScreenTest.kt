package blog.selmetec.android.features.main.videopreveiw

import androidx.databinding.DataBindingUtil
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.RenderPreviewFragmentBinding
import app.databinding.VideoPreviewFragmentBinding
import app.preview.RenderPreviewFullViewState
import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import project.EditorStart
import project.EditorStart.app
import project.EditorStart.until
import project.tapShown
import videopreview.VideoPreviewState
import java.util.concurrent.Executors

/**
 * From the start (signed in, the project's card, its render preview), an export: the main host
 * opens the rendered video's preview, whose "sync to cloud" starts its upload and whose close icon closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPreviewScreenTest {

    @After
    fun close() = EditorStart.close()

    @Test
    fun theRenderedVideoIsPreviewedAndSyncStartsItsUpload() {
        val (project, preview) = exportToPreview()
        val video = (preview()!!.stateHolder.state.get() as VideoPreviewState).video!!
        assertEquals(listOf(project.name, project.id), listOf(video.name, video.projectId))

        tapShown(DataBindingUtil.getBinding<VideoPreviewFragmentBinding>(preview()!!.requireView())!!.controlsLayout)
        val videos = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
        until { videos.getVideoById(video.id).blockingGet().asset.uploadStatusType == SyncStatusType.IN_PROGRESS }
    }

    @Test
    fun thePreviewClosesFromItsCloseIcon() {
        val (_, preview) = exportToPreview()
        tapShown(DataBindingUtil.getBinding<VideoPreviewFragmentBinding>(preview()!!.requireView())!!.closeButton)
        until { preview() == null }
    }

    /** A renderable project shared from the editor and exported from its render preview; the video preview the main host opens. */
    private fun exportToPreview(): Pair<Project, () -> VideoPreviewDialogFragment?> {
        // The upload's workers wait for a network, so the chain is only enqueued here.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        val project = EditorStart.signInWithRenderableProject()
        // The user uploads by hand (automatic upload off in the settings), so the preview shows its sync control.
        MainAppDatabase.getInstance(app).userDao().updateUserUploadToCloudPreference("editor-user", false)
        EditorStart.openFromStart()
        EditorStart.tapShare()
        until { ((EditorStart.shown() as? RenderPreviewFragment)?.stateHolder?.state?.get() as? RenderPreviewFullViewState)?.project != null }
        DataBindingUtil.getBinding<RenderPreviewFragmentBinding>(EditorStart.shown()!!.requireView())!!.retryButton.performClick()

        // The export's result: the main host opens the preview over the app's root host.
        val root = EditorStart.host.requireParentFragment().requireParentFragment().childFragmentManager
        val preview = { root.fragments.filterIsInstance<VideoPreviewDialogFragment>().firstOrNull { it.isResumed } }
        until { (preview()?.stateHolder?.state?.get() as VideoPreviewState?)?.video != null }
        return project to preview
    }
}
