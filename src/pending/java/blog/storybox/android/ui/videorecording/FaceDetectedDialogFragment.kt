/*
 * Shows a frameless dialog after a face is detected and moves the user on from it. onCreate
 * applies the dialog style and reads the "new_camera" flag and the "scene" argument.
 * navigateToNextScreen uses that flag to choose between the new and the old camera destination,
 * passing the stored scene in portrait orientation. Either way the destination is built with pop
 * enabled.
 */
package blog.storybox.android.ui.videorecording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import blog.storybox.android.R
import blog.storybox.android.binding.FaceDetectedLayoutBinding
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.model.Scene
import blog.storybox.android.ui.common.navigation.Navigator
import javax.inject.Inject

class FaceDetectedDialogFragment : AppDialogFragment() {

    private lateinit var binding: FaceDetectedLayoutBinding
    private var newCamera: Boolean = false
    private var scene: Scene? = null

    @Inject lateinit var navigator: Navigator

    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * scene is non-null only when the "scene" argument held a Scene. Otherwise the !! below throws
     * before any navigation happens.
     */
    fun navigateToNextScreen() {
        if (newCamera) {
            navigator.navController().navigate(
                FaceDetectedDirections.toNewCamera(scene!!, Orientation.PORTRAIT).setPopEnabled(true)
            )
        } else {
            navigator.navController().navigate(
                FaceDetectedDirections.toCamera(scene!!, Orientation.PORTRAIT).setPopEnabled(true)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place before the dialog is
        // created.
        setStyle(
            STYLE_NO_FRAME,
            R.style.CaptureFinishedDialogStyle
        )
        super.onCreate(savedInstanceState)
        newCamera = arguments?.getBoolean("new_camera", false) ?: false
        scene = arguments?.getSerializable("scene") as? Scene
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.face_detected_layout, container, false
        )

        // This lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }
}
