/*
 * Lets the user trim a scene's video and save the chosen bounds. onCreate reads the scene from the
 * arguments, reloads it and its project from the DAO, and publishes both to the binding. onStart
 * loads the video into the player, clipped to any saved bounds. onViewCreated wires the trim
 * handle callbacks to rebuild the clipped source or seek. saveTrim writes the bounds back to the
 * scene and project, then navigates back.
 */
package blog.storybox.android.ui.trim

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import blog.storybox.android.R
import blog.storybox.android.binding.TrimVideoBinding
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.model.Project
import blog.storybox.android.model.Scene
import blog.storybox.android.player.MediaSources
import blog.storybox.android.ui.common.navigation.Navigator
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_trim_video.*

class TrimVideoFragment : LayoutFragment<TrimVideoBinding>(R.layout.fragment_trim_video) {

  // Observable scene and orientation read by the layout binding; loadScene fills them.
  inner class BindingData {
    val sceneData = ObservableField<Scene>()
    val orientationData = ObservableField<Orientation>()
  }

  @Inject
  lateinit var navigator: Navigator

  @Inject
  lateinit var databaseDataSource: ProjectDao

  private var scene: Scene? = null
  private var project: Project? = null

  private lateinit var mBindingData: BindingData

  private fun loadScene() {
    // A missing or non-Scene argument leaves scene and project null, so onStart does nothing and
    // saveTrim only navigates back.
    val serializable = arguments?.getSerializable("scene") as? Scene
    if (serializable != null) {
      // blockingGet waits on the calling thread until each query finishes.
      scene = databaseDataSource.getSceneById(serializable.sceneId).blockingGet()
      project = databaseDataSource.getProjectById(serializable.projectId).blockingGet()
      mBindingData.sceneData.set(scene)
      mBindingData.orientationData.set(project?.videoProject?.orientation)
    }
  }

  override fun onStart() {
    super.onStart()
    scene?.let { scene ->
      if (scene.videoLocation.isNullOrEmpty() || scene.subScenes?.isNotEmpty() == true) {
        return
      }
      val videoFile = File(project?.dataFolder, scene.videoLocation)
      binding.player.setMediaSource(MediaSources.toMediaSource(MediaSources.fromFile(videoFile)))
      videoTrim.setVideo(videoFile)
      // Zero for both bounds means untrimmed; start 0 and end 5000 still clips, to the first 5000,
      // because end is nonzero.
      if (scene.videoStartAt != 0L || scene.videoEndAt != 0L) {
        binding.trimView.startFrom = scene.videoStartAt
        binding.trimView.endAt = scene.videoEndAt

        binding.player.setMediaSource(
          MediaSources.clipped(MediaSources.fromFile(videoFile), scene.videoStartAt, scene.videoEndAt)
        )
      }
      binding.player.prepare()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setData(mBindingData)
    binding.lifecycleOwner = this
    // Built once from state loaded in onCreate; with no video location it points at the data
    // folder itself.
    val videoFile = File(project?.dataFolder, scene?.videoLocation ?: "")

    binding.trimView.onEndSideChanged = {
      binding.player.play()
    }
    binding.trimView.onStartSideSelected = {
      binding.player.setMediaSource(
        MediaSources.clipped(MediaSources.fromFile(videoFile), binding.trimView.startFrom, binding.trimView.endAt)
      )
      binding.player.prepare()
    }
    // With start 1000 and end 6000 the clip is 5000 long, so it seeks to 4800, 200 before the new
    // end; clips shorter than 200 seek to 0.
    binding.trimView.onEndSideSelected = {
      binding.player.setMediaSource(
        MediaSources.clipped(MediaSources.fromFile(videoFile), binding.trimView.startFrom, binding.trimView.endAt)
      )
      // Start playback shortly before the new end point
      binding.player.seekTo((binding.trimView.endAt - binding.trimView.startFrom - 200).coerceAtLeast(0L))
      binding.player.prepare()
    }
    // Seeks to the position passed by the callback and resumes playback.
    binding.trimView.onStartSideChanged = {
      binding.player.seekTo(it)
      binding.player.play()
    }
  }

  fun saveTrim() {
    scene?.let { scene ->
      val trimToPersist = videoTrim.startFrom
      scene.videoStartAt = trimToPersist
      scene.videoEndAt = videoTrim.endAt
      // Both duration fields are reset, because the trimmed length has changed.
      scene.exactDuration = -1F
      scene.persistedExactDuration = 0F
      databaseDataSource.updateScene(scene).blockingGet()
      project?.onChangedScenes()
      // project!! throws if the scene loaded but its project did not.
      databaseDataSource.updateProject(project!!).z(Schedulers.c()).blockingGet()
    }
    navigator.navigateBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    // Must run before loadScene, which writes into it.
    mBindingData = BindingData()
    loadScene()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
