/*
 * Adds a scene to a project from one of several sources: a background colour, a blank scene,
 * bundled background images or videos, or media picked from the device. Every path ends in
 * viewModel.addScene with the project, target scene, index and replace flag taken from the
 * navigation arguments, and any emission of sceneCreated closes the dialog through the navigator.
 * Picked media flows through onActivityResult. requestMediaPermission starts a picker under
 * request code 0. Videos go to an import dialog, while images go to a cropper whose result returns
 * under the crop request code and is then copied into the project's data folder. The injected
 * fields are filled in onViewCreated, so the show methods depend on the view already existing.
 */
package blog.storybox.android.ui.project.newscene

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import blog.storybox.android.R
import blog.storybox.android.di.AppComponent
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.ui.common.dialogs.scenes.SceneDialogFactories
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.common.permissions.PermissionListener2
import blog.storybox.android.ui.scene.SceneDialogs
import blog.storybox.android.utils.ImageUtils
import blog.storybox.android.utils.MediaUtils

import com.karumi.dexter.Dexter
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage

import io.reactivex.functions.Consumer

import org.apache.commons.io.FileUtils

import timber.log.Timber

import java.io.File
import java.io.IOException
import javax.inject.Inject

class NewSceneDialogFragment : SceneBaseDialogFragment(R.layout.dialog_new_scene) {

    /**
     * These are set by the inject call in onViewCreated, and reading one earlier throws Kotlin's
     * uninitialized lateinit exception.
     */
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var localDataSource: ProjectDao

    private val viewModel: NewSceneDialogViewModel by viewModels()
    /**
     * These supply the project, whose orientation and dataFolder drive every path, plus the
     * targetScene, index and replace values that are passed unchanged to each addScene call.
     */
    private val args: NewSceneDialogArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (injectionComponent() as AppComponent).inject(this)
        // Any emitted value closes the dialog, whether it is true or false; the observer stops
        // with the view's lifecycle.
        viewModel.sceneCreated.observe(viewLifecycleOwner, Observer<Boolean>{ _ -> navigator.close() })
    }

    /**
     * Results that are not RESULT_OK, or that carry any other request code, fall through both
     * branches and do nothing. The orientation is read first because both branches size the new
     * scene to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val orientation = args.project.videoProject.orientation
        // Request code 0: media picked by the user
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // A result without a URI is ignored and the dialog stays open.
            val uri = data?.data ?: return
            // The content resolver's MIME type picks the path. For example, "video/mp4" contains
            // "video" and opens the video dialog, while "image/jpeg" goes to the cropper.
            val type = requireContext().contentResolver.getType(uri)
            // Only MIME types containing "video" or "image" are handled; a null or other type does
            // nothing.
            if (type != null) {
                when {
                    // The video dialog yields a scene and its URI. These are handed to the import
                    // dialog, whose first Consumer receives the imported file and whose second
                    // receives the error.
                    type.contains("video") -> SceneDialogFactories.createVideoDialog(requireContext(), orientation, uri, { scene, sceneUri ->
                        SceneDialogs.showImportDialog(parentFragmentManager, args.project, scene, sceneUri, Consumer { file ->
                            if (file?.exists() == true) {
                                // The scene is added only if the import produced a file that
                                // exists.
                                scene.setVideoLocation(file.name, args.project)
                                viewModel.addScene(args.project, scene, args.targetScene, args.index, args.replace)
                            }
                        }, Consumer { e ->
                            Timber.d(e, "Error importing video")
                            // The dialog is dismissed before the error is shown.
                            dismiss()
                            ImageUtils.showError(requireActivity(), getString(R.string.import_video_error))
                        })
                    }, { }).show()

                    type.contains("image") -> {
                        // The crop is locked to the project's orientation ratio, and the result
                        // comes back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        CropImage.activity(uri)
                                .setAspectRatio(orientation.x, orientation.y)
                                .start(requireContext(), this)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper's result is read back from the returned intent, and result.uri is the
            // cropped image that the dialog below previews and the copy reads from.
            val result = CropImage.getActivityResult(data)
            SceneDialogFactories.createCroppedImageDialog(requireContext(), orientation, result.uri, { scene, _ ->
                val file = File(args.project.dataFolder, "${System.currentTimeMillis()}.jpg")
                try {
                    // If copying fails, the scene is not added.
                    FileUtils.i(requireContext().contentResolver.openInputStream(result.uri), file)
                    // Only the file's name is passed together with the project, so the scene
                    // refers to the file by name within that project.
                    scene.setVideoLocation(file.name, args.project)
                    viewModel.addScene(args.project, scene, args.targetScene, args.index, args.replace)
                } catch (e: IOException) {
                    Timber.d(e, "Error copying image")
                }

            }, { }).show()
        }
    }

    /**
     * The view model's background colours are offered, and the chosen scene is added directly,
     * with no file involved.
     */
    fun showSceneDialog() {
        SceneDialogFactories.createBackgroundColorDialog(requireContext(), viewModel.getBackgroundColors(), { scene ->
            viewModel.addScene(args.project, scene, args.targetScene, args.index, args.replace)
        }, { }).show()
    }

    /**
     * Bundled background images matching the project orientation are offered. The target keeps the
     * source extension under a timestamp name, so bg.png at time 1234 becomes 1234.png. The scene
     * is added only if FileUtils.e returns without throwing, and any Throwable is logged and drops
     * the scene.
     */
    fun showVideoFileDialog() {
        val orientation = args.project.videoProject.orientation;
        SceneDialogFactories.createBackgroundImageDialog(requireContext(), viewModel.getBackgroundImages(orientation), {scene, file ->
            val file1 = File(args.project.dataFolder, "${System.currentTimeMillis()}.${file.extension}")
            try {
                FileUtils.e(file, file1)
                scene.setVideoLocation(file1.name, args.project)
                viewModel.addScene(args.project, scene, args.targetScene, args.index, args.replace)
            } catch (e: Throwable) {
                Timber.d(e, "Error copying image")
            }
        }, { }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is created, so it comes before super.onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TeldeDexDialogStyle)
        super.onCreate(savedInstanceState)
    }

    /**
     * The blank scene from the factory is added as created, with no file copy and no orientation.
     */
    fun showBlankSceneDialog() {
        SceneDialogFactories.createBlankSceneDialog(requireContext(), {
            viewModel.addScene(args.project, it, args.targetScene, args.index, args.replace)
        }, { }).show()
    }

    /**
     * Background videos are filtered by the project orientation, and picasso is passed to the
     * factory. As with images, the target gets a timestamp name, and any Throwable from the copy
     * or the duration lookup is logged and stops the scene from being added.
     */
    fun showBackgroundVideoDialog() {
        SceneDialogFactories.createBackgroundVideoDialog(requireContext(), viewModel.getBackgroundVideos(args.project.videoProject.orientation), picasso, { scene, file ->
            val file1 = File(args.project.dataFolder, "${System.currentTimeMillis()}.${file.extension}")
            try {
                FileUtils.e(file, file1)
                // The duration is divided by 1000 as a float, so 2500 becomes 2.5.
                scene.duration = (MediaUtils.getDuration(file1)/1000f)
                scene.setVideoLocation(file1.name, args.project)
                viewModel.addScene(args.project, scene, args.targetScene, args.index, args.replace)
            } catch (e: Throwable) {
                Timber.d(e, "Error copying video")
            }
        }, { }).show()
    }

    /**
     * Dexter asks for the storage permission, and the lambda given to PermissionListener2 opens
     * the picker. Because of onSameThread, Dexter reports back on the calling thread.
     */
    fun requestMediaPermission() {
        Dexter.withContext(context)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(PermissionListener2(requireActivity(), {
                    // Request code 0 must match the check in onActivityResult that handles the
                    // picked media.
                    startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/* video/*"), 0)
                }))
                .onSameThread().check()
    }
}
