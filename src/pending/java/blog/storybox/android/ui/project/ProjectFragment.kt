/*
 * Shows one project's scene list and turns the user's taps, long presses, swipes and drags on it
 * into dialogs, navigation and calls on a ProjectViewModel. The view model's LiveData feeds the
 * layout binding and the injected ProjectAdapter. The fragment keeps only a few pieces of its own
 * state: the project's modification stamp, one scene that is hidden but not yet deleted, and the
 * rearrange flag and selection in BindingHolder. That holder is shared with the adapter, the
 * layout and the drag callback. Deleting a scene takes two steps: the scene is hidden at once, and
 * the real deletion happens when its undo snackbar closes without undo or when a later action
 * calls deletePendingScene. On back, a new project whose stamp has not moved since it loaded is
 * deleted.
 */
package blog.storybox.android.ui.project

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blog.storybox.android.Application
import blog.storybox.android.ErrorReporter
import blog.storybox.android.R
import blog.storybox.android.binding.ProjectBinding
import blog.storybox.android.data.sources.room.db.entity.OpenerCloserType
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.model.Project
import blog.storybox.android.model.Scene
import blog.storybox.android.player.MediaSources
import blog.storybox.android.ui.common.ItemSpacingDecoration
import blog.storybox.android.ui.common.dialog.sheet.SceneDialogFactory
import blog.storybox.android.ui.common.dialog.sheet.list.model.DialogGroup
import blog.storybox.android.ui.common.dialog.sheet.list.model.DialogItem
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.common.permissions.PermissionListener
import blog.storybox.android.ui.mainv2.MainFragment
import blog.storybox.android.ui.project.scenes.AddCloserViewHolder
import blog.storybox.android.ui.project.scenes.AddOpenerViewHolder
import blog.storybox.android.ui.project.scenes.CloserViewHolder
import blog.storybox.android.ui.project.scenes.EmptyViewHolder
import blog.storybox.android.ui.project.scenes.FooterViewHolder
import blog.storybox.android.ui.project.scenes.GdprSceneViewHolder
import blog.storybox.android.ui.project.scenes.HeaderViewHolder
import blog.storybox.android.ui.project.scenes.OpenerViewHolder
import blog.storybox.android.ui.project.scenes.ProjectAdapter
import blog.storybox.android.ui.project.scenes.SceneViewHolder
import blog.storybox.android.ui.project.scenes.model.SceneModel
import blog.storybox.android.ui.scene.SceneDialogs
import blog.storybox.android.util.ImageUtils
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.apache.commons.io.b

/**
 * Every use of binding casts it to ProjectBinding, so the layout given here has to produce that
 * binding class.
 */
class ProjectFragment: ProjectBaseFragment(R.layout.fragment_project) {

    /**
     * Observables shared by the adapter (passed in p0), the layout binding and SceneDragCallback,
     * so one set() reaches all three. When enabledState is true the list is in rearrange mode, and
     * selectedSceneId is the scene being moved. While it is true, SceneSwipeCallback.D returns 0
     * for every row.
     */
    class BindingHolder {
        val enabledState = ObservableBoolean()
        val selectedSceneId = ObservableLong()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var adapter: ProjectAdapter

    private val updatingScenes = AtomicBoolean()
    private lateinit var itemTouchHelperCallback: SceneDragCallback
    private val bindingHolder = BindingHolder()

    /**
     * -1 means no stamp has been taken yet. The first loaded project sets it, and later the view
     * model's lastModification LiveData overwrites it. cleanProjectIfNotModified compares against
     * this value, and actionToFenvoTra receives it.
     */
    private var lastModification = -1L
    /**
     * The scene hidden by deleteScene and waiting for its snackbar to close. deleteScene flushes
     * any earlier one before it assigns a new one, so this holds at most one scene.
     */
    private var pendingSceneToDelete: Scene? = null
    private val navArgs: ProjectFragmentArgs by navArgs()

    private val viewModelProvider: ProjectViewModel by viewModels<ProjectViewModel>()

    /**
     * The data folder's lastModified() stamp taken in F0 and compared in K0. It is 0 when no
     * project or folder is present.
     */
    private var lastDataFolderModified: Long = 0

    /**
     * Rebinds on every project emission, but only the first emission sets lastModification. For
     * example, a first load with stamp 1000 stores 1000; a later emission with 2000 leaves it
     * alone, and only the lastModification observer would change it.
     */
    private fun applyLoadedProject(project: Project) {
        (binding as ProjectBinding).setProject(project)
        if (lastModification == -1L) {
            lastModification = project.lastModification
        }
    }

    /**
     * Commits any pending deletion first, so the hidden scene is gone before the fragment is left.
     * It then opens the player with the whole project when the scene list has entries, and shows
     * the empty-project message when the list is null or empty.
     */
    fun openInsertSceneOptions() {
        updatingScenes.set(true)
        deletePendingScene()
        updatingScenes.set(false)
        val scenes = viewModelProvider.project.value?.videoProject?.sceneList
        if (scenes == null || viewModelProvider.project.value?.videoProject?.sceneList.isNullOrEmpty()) {
            showEmptyProjectMessage()
        } else {
            navigator.navController().navigate(
                ProjectFragmentDirections.actionToPlayer(viewModelProvider.project.value!!))
        }
    }

    private fun showEmptyProjectMessage() {
        ImageUtils.showMessage(requireActivity(), R.string.project_empty)
    }

    /**
     * Offers the insert menu only when the scene list is null or empty. It still returns true in
     * every case, which consumes the long click.
     */
    fun onEmptyListLongClick(view: View): Boolean {
        val sceneList = viewModelProvider.project.value?.videoProject?.sceneList
        if (sceneList == null || viewModelProvider.project.value?.videoProject?.sceneList?.size == 0) {
            showInsertSceneMenu(view)
        }
        return true
    }

    /**
     * Installs a fresh context-menu listener on the view each time and shows it right away. Its
     * only item opens the editor with no scene, edit mode 0 and the full edit display.
     */
    private fun showInsertSceneMenu(view: View) {
        view.setOnCreateContextMenuListener { menu, _, _ ->
            menu.add(R.string.insert_scene).setOnMenuItemClickListener {
                openSceneForEdit(null, 0, true)
                true
            }
        }
        view.showContextMenu()
    }

    /**
     * A null scene from the dialog removes the opener. A non-null scene needs a file too, and
     * file!! throws if the dialog passes null with a scene.
     */
    private fun onAddOpener() {
        SceneDialogFactory.createOpenerDialog(requireContext(), viewModelProvider.getOpenerOptions(), viewModelProvider.findOpener(),
                picasso, { scene: Scene?, file: File? ->
            if (scene == null) {
                viewModelProvider.removeOpener()
            } else {
                viewModelProvider.setOpener(scene, file!!)
            }
        }, {}).show()
    }

    /**
     * Same contract as onAddOpener: a null scene removes the closer, and a non-null scene requires
     * a file.
     */
    private fun onAddCloser() {
        SceneDialogFactory.createCloserDialog(requireContext(), viewModelProvider.getCloserOptions(), viewModelProvider.findCloser(),
                picasso, { scene: Scene?, file: File? ->
            if (scene == null) {
                viewModelProvider.removeCloser()
            } else {
                viewModelProvider.setCloser(scene, file!!)
            }
        }, {}).show()
    }

    /**
     * Wired to the adapter's plain scene click. It opens the FenvoTra destination with the scene,
     * its title, whether the project is new, and the current stamp. It does nothing when the
     * project has not loaded, and shows the empty message when there are no scenes.
     */
    fun showGdprSceneMenuFor(scene: Scene) {
        val project = viewModelProvider.project.value
        if (project != null) {
            val sceneList = project.videoProject.sceneList
            if (sceneList != null && sceneList.size > 0) {
                navigator.navController().navigate(ProjectFragmentDirections.actionToFenvoTra(scene, scene.title, navArgs.isNewProject, lastModification))
            } else {
                showEmptyProjectMessage()
            }
        }
    }

    override fun p0(savedInstanceState: Bundle?) {
        // The adapter gets the shared holder only after the superclass's p0 has run.
        super.p0(savedInstanceState)
        adapter.setBindingHolder(bindingHolder)
    }

    override fun F0() {
        // Takes the stamp before calling super.F0, so K0 can tell whether the folder changed while
        // the fragment was in between those two calls.
        lastDataFolderModified = viewModelProvider.project.value?.dataFolder?.lastModified() ?: 0L
        super.F0()
    }

    /**
     * Opens a GDPR scene's video in an external viewer through a content URI. The FileProvider
     * authority is the app's package name. The read-grant flag lets the receiving app open that
     * URI; assigning flags replaces any flags already on the intent.
     */
    private fun playVideo(file: File) {
        val videoURI = FileProvider.getUriForFile(requireContext(), requireContext().packageName, file)
        val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(videoURI, "video/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        requireActivity().startActivity(intent)
    }

    /**
     * A GDPR scene offers a single delete item, which goes straight to the view model. Unlike
     * deleteScene, there is no pending state and no undo. Title id 0 is passed.
     */
    private fun showGdprSceneMenu(scene: Scene) {
        val groups = ArrayList<DialogGroup>()
        groups.add(DialogGroup(listOf(
                DialogItem(R.string.delete_gdpr_scene, R.drawable.ic_delete_scene, R.color.sb_red)
        )))
        SceneDialogFactory.createOptionsDialog(requireContext(), 0, groups, {
            if (it == R.string.delete_gdpr_scene) {
                viewModelProvider.deleteScene(scene)
            }
            true
        }, {}).show()
    }

    /**
     * Each toggle's label reflects the scene's current state (mute shows when sound is on, and so
     * on). Both labels of a pair go to the same branch below, which flips the flag.
     */
    fun showOpenerCloserOptions(scene: Scene, position: Int) {
        val items = ArrayList<DialogGroup>()
        val first = ArrayList<DialogItem>()
        if (scene.enableSound) {
            first.add(DialogItem(R.string.mute, R.drawable.ic_mute_sound))
        } else {
            first.add(DialogItem(R.string.unmute, R.drawable.ic_unmute_sound))
        }

        if (scene.isCompanyLogoEnabled) {
            first.add(DialogItem(R.string.disable_logo, R.drawable.ic_disablelogo))
        } else {
            first.add(DialogItem(R.string.enable_logo, R.drawable.ic_enable_logo))
        }

        items.add(DialogGroup(first))

        items.add(DialogGroup(listOf(
                DialogItem(R.string.disable_scene, R.drawable.ic_delete_scene, R.color.sb_red)
        )))

        // Any scene type other than OPENER gets the closer title. The update and remove branches
        // below split the same way.
        val titleId = if (scene.sceneType == OpenerCloserType.OPENER) {
            R.string.opener_scene_options
        } else {
            R.string.closer_scene_options
        }

        SceneDialogFactory.createOptionsDialog(requireContext(), titleId, items, { item ->
            when (item) {
                R.string.mute, R.string.unmute -> {
                    // Changes the Scene object in place and then hands it to updateOpener or
                    // updateCloser. The dialog's copy and the list's copy are the same instance.
                    scene.enableSound = !scene.enableSound
                    if (scene.sceneType == OpenerCloserType.OPENER) {
                        viewModelProvider.updateOpener(scene)
                    } else {
                        viewModelProvider.updateCloser(scene)
                    }
                }
                R.string.enable_logo, R.string.disable_logo -> {
                    scene.isCompanyLogoEnabled = !scene.isCompanyLogoEnabled
                    if (scene.sceneType == OpenerCloserType.OPENER) {
                        viewModelProvider.updateOpener(scene)
                    } else {
                        viewModelProvider.updateCloser(scene)
                    }
                }
                R.string.disable_scene -> {
                    if (scene.sceneType == OpenerCloserType.OPENER) {
                        viewModelProvider.removeOpener()
                    } else {
                        viewModelProvider.removeCloser()
                    }
                }
            }
            true
        }, {}).show()
    }

    /**
     * Reloads only if the data folder changed after F0. For example, if F0 recorded 5000 and the
     * folder now reports 7000, the project reloads. If the project is gone, newModified is 0 and
     * nothing reloads.
     */
    override fun K0() {
        super.K0()
        val newModified = viewModelProvider.project.value?.dataFolder?.lastModified() ?: 0L
        if (lastDataFolderModified < newModified) {
            viewModelProvider.loadProject(navArgs.projectId)
        }
    }

    /**
     * Builds five groups: insert, new GDPR scene, rearrange, clipboard and toggles, and delete.
     * Paste appears only when the view model reports a clipboard scene with a matching
     * orientation.
     */
    fun showSceneOptions(scene: Scene, position: Int) {
        val items = ArrayList<DialogGroup>()

        val hasObjectToPaste = viewModelProvider.hasMatchingOrientation()

        items.add(DialogGroup(listOf(
                DialogItem(R.string.insert_new_scene, R.drawable.ic_insert_new_scene)
        )))

        items.add(DialogGroup(listOf(
                DialogItem(R.string.new_gdpr_scene, R.drawable.ic_insert_new_gdpr_scene)
        )))

        items.add(DialogGroup(listOf(
                DialogItem(R.string.rearrange_scenes, R.drawable.ic_rearrange_scene_position)
        )))

        val second = ArrayList<DialogItem>()

        second.add(DialogItem(R.string.copy_scene, R.drawable.ic_copy))

        if (hasObjectToPaste) {
            second.add(DialogItem(R.string.paste_scene, R.drawable.ic_paste))
        }

        if (scene.enableSound) {
            second.add(DialogItem(R.string.mute, R.drawable.ic_mute_sound))
        } else {
            second.add(DialogItem(R.string.unmute, R.drawable.ic_unmute_sound))
        }

        if (scene.isCompanyLogoEnabled) {
            second.add(DialogItem(R.string.disable_logo, R.drawable.ic_disablelogo))
        } else {
            second.add(DialogItem(R.string.enable_logo, R.drawable.ic_enable_logo))
        }

        items.add(DialogGroup(second))

        items.add(DialogGroup(listOf(
                DialogItem(R.string.delete_scene, R.drawable.ic_delete_scene, R.color.sb_red)
        )))

        SceneDialogFactory.createOptionsDialog(requireContext(), R.string.scene_options, items, { item ->
            when (item) {
                R.string.copy_scene -> {
                    viewModelProvider.copyScene(scene)
                }
                R.string.delete_scene -> {
                    deleteScene(position)
                }
                R.string.new_gdpr_scene -> {
                    // Adding a GDPR scene has to pass the storage, camera and microphone
                    // permission check before any camera screen opens.
                    requestPermissionsThenAddGdprScene()
                }
                R.string.paste_scene -> {
                    viewModelProvider.pasteScene(scene)
                }
                R.string.mute, R.string.unmute -> {
                    scene.enableSound = !scene.enableSound
                    viewModelProvider.updateScene(scene)
                }
                R.string.enable_logo, R.string.disable_logo -> {
                    scene.isCompanyLogoEnabled = !scene.isCompanyLogoEnabled
                    viewModelProvider.updateScene(scene)
                }
                R.string.insert_new_scene -> {
                    // Insert uses edit mode 1 without the full edit display. The logo picker shows
                    // only if this scene has its logo enabled.
                    openSceneForEdit(scene, 1, false)
                }
                R.string.rearrange_scenes -> {
                    // The selected id is set before the mode flag, so anything reacting to
                    // enabledState already sees the right scene. Turning the mode on also blocks
                    // swipes.
                    bindingHolder.selectedSceneId.set(scene.sceneId)
                    bindingHolder.enabledState.set(true)
                }
            }
            true
        }, {}).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here. The adapter and both touch helpers are attached before the observers
        // start delivering items. selectScene runs before loadProject so the loaded list can
        // highlight the scene, and every adapter callback is installed afterwards.
        super.onViewCreated(view, savedInstanceState)

        (binding as ProjectBinding).setFragment(this)
        (binding as ProjectBinding).setBindingHolder(bindingHolder)
        (binding as ProjectBinding).list.adapter = adapter

        // The drag callback shares the holder's observables and later supplies targetPosition() to
        // finishRearrange.
        itemTouchHelperCallback = SceneDragCallback(adapter, bindingHolder.enabledState, bindingHolder.selectedSceneId)
        // This helper handles drags. A second ItemTouchHelper for swipes is attached to the same
        // list further down.
        adapter.setItemTouchHelper(ItemTouchHelper(itemTouchHelperCallback))
        adapter.itemTouchHelper.attachToRecyclerView((binding as ProjectBinding).list)

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // even though the fragment may live on.
        viewModelProvider.syncError.observe(viewLifecycleOwner, Observer { message ->
            showSyncError(message)
        })

        viewModelProvider.processedVideoFile.observe(viewLifecycleOwner, Observer { video ->
            setPreviewVideo(video)
        })

        viewModelProvider.project.observe(viewLifecycleOwner, Observer { project ->
            applyLoadedProject(project)
        })

        viewModelProvider.sceneItems.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        viewModelProvider.lastModification.observe(viewLifecycleOwner, Observer { lastModified ->
            lastModification = lastModified
        })

        // Highlighting needs all three: the user came from the editor, highlighting was asked for,
        // and sceneId is not the -1 sentinel.
        if (navArgs.fromEditor && navArgs.highlightScene && navArgs.sceneId != -1L) {
            viewModelProvider.selectScene(navArgs.sceneId)
        }

        viewModelProvider.loadProject(navArgs.projectId)

        adapter.setOnScenePreview {
            previewProject(it)
        }

        adapter.setOnSceneClick {
            showGdprSceneMenuFor(it)
        }
        adapter.setOnSceneLongClick { itemView, scene, position ->
            onSceneLongClick(itemView, scene, position)
        }
        adapter.setOnPlayClick {
            openInsertSceneOptions()
        }
        adapter.setOnEmptyLongClick {
            onEmptyListLongClick(it)
        }
        adapter.setOnSceneMoved { from, to ->
            viewModelProvider.swapScenes(from, to)
        }
        adapter.setOnGdprSceneClick {
            showGdprSceneMenu(it.scene)
        }
        adapter.setOnGdprVideoClick {
            // File(File, String) treats a null parent as if only the child path were given. So
            // when no project is loaded, the video location is resolved on its own.
            playVideo(File(viewModelProvider.project.value?.dataFolder, it.scene.videoLocation))
        }
        adapter.setOnAddOpener(::onAddOpener)
        adapter.setOnAddCloser(::onAddCloser)

        (binding as ProjectBinding).list.layoutManager = LinearLayoutManager(requireContext())

        //Space items vertically
        (binding as ProjectBinding).list.addItemDecoration(ItemSpacingDecoration(
                requireContext(),
                RecyclerView.VERTICAL
        ) { viewHolder ->
            (viewHolder is SceneViewHolder) || (viewHolder is FooterViewHolder) || (viewHolder is HeaderViewHolder)
        })

        (binding as ProjectBinding).list.isNestedScrollingEnabled = false

        // Its SimpleCallback allows only END swipes and no drag directions. Its D override decides
        // which rows may move.
        val callback = SceneSwipeCallback()
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView((binding as ProjectBinding).list)

        (requireParentFragment().requireParentFragment() as MainFragment).setTitleClickAction {
            // project.value!! throws if the title is tapped before any project has loaded.
            val project: Project = viewModelProvider.project.value!!
            RenameDialog.newInstance(D(),
                    project.videoProject.name,
                    L(R.string.change_project_title),
                    L(R.string.change_project_title_msg))
                    .setListener(RenameDialog.Listener { newValue ->
                        if (newValue != project.videoProject.name) {
                            val previousName = project.videoProject.name
                            try {
                                project.videoProject.name = newValue
                                viewModelProvider.saveProject(project)
                                (requireParentFragment().requireParentFragment() as MainFragment).updateTitle(newValue)
                            } catch (e: Exception) {
                                project.videoProject.name = previousName
                                k.a.a.d(e, "Error saving title")
                            }
                        }
                    })
        }

        // The callback cleans up, disables itself, and then calls onBackPressed again. That second
        // call reaches the next handler instead of looping back into this one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cleanProjectIfNotModified()
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }

                })
    }

    /**
     * Swipe-to-delete only. onMove returns false, so this helper never reorders; reordering
     * belongs to SceneDragCallback.
     */
    inner class SceneSwipeCallback :
            androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // viewHolder.j() is passed to deleteScene, which uses it to index adapter.items.
            deleteScene(viewHolder.j())
        }

        /**
         * Returns 0 for any row that must not be swiped: every row while rearranging, and every
         * header, opener, closer, GDPR, empty and add-opener/closer holder. Scene rows are also
         * blocked when the scene isStandbild, has subScenes, or isAudioOverlay. All other rows
         * defer to super.D.
         */
        override fun D(recyclerView: RecyclerView,
                       viewHolder: RecyclerView.ViewHolder): Int {
            if (bindingHolder.enabledState.get()) {
                return 0
            }
            // The item is read before the holder-type checks, so the lookup happens for every row
            // outside rearrange mode.
            val adapterItem = adapter.items[viewHolder.j()]

            return when {
                (viewHolder is HeaderViewHolder)
                        || (viewHolder is AddOpenerViewHolder)
                        || (viewHolder is OpenerViewHolder)
                        || (viewHolder is GdprSceneViewHolder)
                        || (viewHolder is CloserViewHolder)
                        || (viewHolder is EmptyViewHolder)
                        || (viewHolder is AddCloserViewHolder) -> 0
                (adapterItem is SceneModel) && adapterItem.scene.isStandbild -> 0
                (adapterItem is SceneModel) && adapterItem.scene.subScenes != null -> 0
                (adapterItem is SceneModel) && adapterItem.scene.isAudioOverlay -> 0
                else -> super.D(recyclerView, viewHolder)
            }
        }
    }

    /**
     * Commits any pending deletion first. After that, only a project opened as new whose stamp
     * still equals lastModification is deleted. For example, a new project loaded at 1000 and
     * still at 1000 is deleted and true is returned. If the delete throws an IOException, it is
     * logged and false is returned.
     */
    fun cleanProjectIfNotModified(): Boolean {
        val project = viewModelProvider.project.value
        var cleaned = false
        if (project != null) {
            deletePendingScene()
            if (navArgs.isNewProject && project.lastModification == lastModification) {
                try {
                    viewModelProvider.deleteProject(project)
                    cleaned = true
                    if (DEBUG) {
                        k.a.a.e("cleanProjectIfNotModified - PROJECT CLEANED")
                    }
                } catch (e: IOException) {
                    k.a.a.d(e, "Error deleting project file")
                }
            }
        }
        return cleaned
    }

    /**
     * Always leaves rearrange mode first. A target of -1, or a target equal to the scene's current
     * position, means no move. Otherwise call=true commits moveScene with the target plus one
     * (target 2 becomes 3), and call=false reloads the project to throw away the dragged order.
     */
    fun finishRearrange(call: Boolean) {
        bindingHolder.enabledState.set(false)
        val selectedId = bindingHolder.selectedSceneId.get()
        val previousLocation = viewModelProvider.project.value?.findScenePosition(bindingHolder.selectedSceneId.get())
        val tempPosition = itemTouchHelperCallback.targetPosition()
        if (tempPosition == -1 || (previousLocation != null && tempPosition == previousLocation)) {
            //No location change
        } else if (call) {
            viewModelProvider.moveScene(selectedId, tempPosition+1)
        } else {
            viewModelProvider.loadProject(navArgs.projectId)
        }
    }

    private fun setPreviewVideo(previewVideo: File) {
        (binding as ProjectBinding).playerView.setMediaSource(MediaSources.wrap(
                MediaSources.fromFile(previewVideo)
        ))
    }

    /**
     * Shows the message id delivered by the syncError LiveData in an AlertDialog titled
     * video_sync, with an OK button that has no listener.
     */
    private fun showSyncError(message: Int) {
        val builder = AlertDialog.Builder(requireContext())
        builder.u(R.string.video_sync)
        builder.h(message)
        builder.q(android.R.string.ok, null)
        builder.y()
    }

    private fun requestPermissionsThenAddGdprScene() {
        // The listener's lambda picks where to go. It goes to the camera check first until the
        // "has-checked-camera" preference is true; after that, "use-new-camera" chooses between
        // the two camera screens. Every path builds a fresh GDPR scene in portrait and marks the
        // navigation arguments as a GDPR scene.
        val listener: PermissionListener = PermissionListener(requireActivity(), {
            if (PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext).getBoolean("has-checked-camera", false)) {
                val useNewCamera: Boolean = PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext).getBoolean("use-new-camera", false)
                viewModelProvider.project.value?.let { project ->
                    if (useNewCamera) {
                        navigator.navController().navigate(
                                ProjectFragmentDirections.actionToNewCamera(Scene.newGDPRScene(project), Orientation.PORTRAIT)
                                        .apply { setGdprScene(true) })
                    } else {
                        navigator.navController().navigate(
                                ProjectFragmentDirections.actionToCamera(Scene.newGDPRScene(project), Orientation.PORTRAIT)
                                        .apply { setGdprScene(true) })
                    }
                }
            } else {
                viewModelProvider.project.value?.let { project ->
                    navigator.navController().navigate(
                            ProjectFragmentDirections.actionToCameraCheck(Scene.newGDPRScene(project), Orientation.PORTRAIT)
                                    .apply { setGdprScene(true) })
                }
            }
        })

        // Dexter checks all three permissions together and delivers its result on the calling
        // thread.
        Dexter.withContext(requireContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).withListener(listener)
                .onSameThread()
                .check()
    }

    /**
     * Does nothing before a project has loaded. An invalid project gets a long snackbar instead of
     * navigation to processing.
     */
    fun processProject() {
        viewModelProvider.project.value?.let { project ->
            if (!project.isValidAndReadyToProcess()) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                        R.string.project_invalid, Snackbar.LENGTH_LONG).show()
            } else {
                navigator.navController().navigate(
                        ProjectFragmentDirections.actionToProcessing(project))
            }
        }
    }

    /**
     * Hides the scene at once and keeps it pending behind an undo snackbar. Any earlier pending
     * scene is committed first. The cast below throws if the position is not a SceneModel row; the
     * swipe callback keeps most other row types from reaching it.
     */
    private fun deleteScene(position: Int) {
        val project = viewModelProvider.project.value
        if (project != null) {
            if (DEBUG) {
                ErrorReporter.warn(this, "deleteScene - pendingSceneToDelete= ${pendingSceneToDelete ?: "NULL"}")
            }
            deletePendingScene()
            if (DEBUG) {
                logDebug("######AFTER  DELETE PENDING##")
            }
            val scene = adapter.items[position] as SceneModel
            viewModelProvider.hideScene(scene.scene)
            // Runs the flush again. An earlier pending scene survives the first call only when
            // deleteSceneFromProject caught an IOException and left it set.
            deletePendingScene()
            pendingSceneToDelete = scene.scene
            val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content),
                    R.string.delete_scene_success, Snackbar.LENGTH_LONG)
            // The empty action body is enough. Tapping the action makes the later dismiss event
            // DISMISS_EVENT_ACTION, which onDismissed turns into a restore.
            snackbar.setAction(R.string.undo) {
            }
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // On undo, the scene goes back to its original position. In every other way
                    // the snackbar can close (timeout, swipe, replaced, dismissed in code), the
                    // scene is deleted.
                    if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        if (DEBUG) {
                            ErrorReporter.info(this, "DISMISS EVENT ACTION - restore scene $scene")
                        }
                        viewModelProvider.restoreScene(scene.scene, position)
                        // Identity check: the pending slot is cleared only if a later deleteScene
                        // has not already put another scene there.
                        if (pendingSceneToDelete === scene.scene) {
                            pendingSceneToDelete = null
                        }
                    } else {
                        viewModelProvider.deleteScene(scene.scene)
                    }
                    // Resets the view model's deleting flag whichever branch ran.
                    viewModelProvider.deleting.set(false)
                }
            })
            snackbar.show()
            updatingScenes.set(false)
        }
    }

    // Intentionally does nothing; kept as a hook for debug output.
    private fun logDebug(message: String) {
    }

    /**
     * Commits the hidden scene, if there is one.
     */
    private fun deletePendingScene() {
        if (pendingSceneToDelete != null) {
            deleteSceneFromProject(pendingSceneToDelete!!)
        }
    }

    /**
     * Deletes the scene in the view model, marks the project's scenes as changed, saves, and then
     * calls b.k on the scene's video file in the data folder when videoLocation is non-empty. The
     * pending slot is cleared only when all of that succeeds. An IOException is logged and leaves
     * the scene pending.
     */
    private fun deleteSceneFromProject(scene: Scene) {
        val project = viewModelProvider.project.value
        if (project != null) {
            if (DEBUG) {
                logDebug("/////////////BEFORE DELETE SINGLE SCENE##")
            }
            try {
                viewModelProvider.deleteScene(scene)
                project.onChangedScenes()
                viewModelProvider.saveProject(project)
                if (!TextUtils.isEmpty(scene.videoLocation)) {
                    b.k(File(project.dataFolder, scene.videoLocation!!))
                }
                pendingSceneToDelete = null
                if (DEBUG) {
                    logDebug("/////////////AFTER DELETE SINGLE SCENE/////")
                }
            } catch (e: IOException) {
                k.a.a.d(e, "Error updating template")
            }
        }
    }

    /**
     * Commits the pending deletion before any preview. When a project preview video exists (its
     * location is set and the preview folder is non-empty), it plays the whole project, creating
     * the audio preview first if its location is empty. Otherwise it previews only the scene that
     * was tapped. It does nothing with no project or no scenes.
     */
    fun previewProject(_sceneOnTrigger: Scene) {
        val project = viewModelProvider.project.value
        if (project != null) {
            val sceneList = project.videoProject.sceneList
            if (sceneList != null && sceneList.size > 0) {
                updatingScenes.set(true)
                deletePendingScene()
                updatingScenes.set(false)
                if (!TextUtils.isEmpty(project.videoProject.videoPreviewLocation) && project.previewFolder.exists() && project.previewFolder.list()!!.isNotEmpty()) {
                    if (TextUtils.isEmpty(project.videoProject.audioPreviewLocation)) {
                        SceneDialogs.showAudioPreviewDialog(D(), project, Consumer<Boolean?> { success ->
                            if (DEBUG) {
                                k.a.a.a("ProjectFragment - 1 - success= ${success ?: "NULL"}")
                            }
                            // Navigation happens only on an explicit true result. An exception
                            // from navigate is logged here instead of being thrown out of the
                            // dialog's callback.
                            if (success != null && success) {
                                try {
                                    navigator.navController().navigate(ProjectFragmentDirections.actionToProjectPreview(project, Application.Keys.PREVIEW_MODE))
                                    if (DEBUG) {
                                        k.a.a.a("ProjectFragment - 6")
                                    }
                                } catch (e: Exception) {
                                    k.a.a.b("ProjectFragment - Exception after dismissing dialog: %s", e)
                                }
                            }
                        }, Consumer<Throwable> { e ->
                            k.a.a.d(e, "Error creating audio preview")
                            Snackbar.make(requireActivity().findViewById(android.R.id.content),
                                    R.string.audio_preview_creation_error, Snackbar.LENGTH_LONG).show()
                        })
                        // Returns here so the direct navigation below does not run alongside the
                        // dialog. The success callback navigates once the audio preview is ready.
                        return
                    }
                    navigator.navController().navigate(ProjectFragmentDirections.actionToProjectPreview(project, Application.Keys.PREVIEW_MODE))
                } else {
                    navigator.navController().navigate(ProjectFragmentDirections.actionToScenePreview(_sceneOnTrigger))
                }
            }
        }
    }

    /**
     * An empty or missing list shows the insert menu. Openers and closers get their own smaller
     * menu, and every other scene gets the full scene options. The long press is always consumed.
     */
    fun onSceneLongClick(view: View, scene: Scene, position: Int): Boolean {
        val sceneList: List<Scene>? = viewModelProvider.project.value?.videoProject?.sceneList
        if (sceneList == null
                || viewModelProvider.project.value?.videoProject?.sceneList?.size == 0) {
            showInsertSceneMenu(view)
        } else {
            if (scene.sceneType == OpenerCloserType.OPENER || scene.sceneType == OpenerCloserType.CLOSER) {
                showOpenerCloserOptions(scene, position)
            } else {
                showSceneOptions(scene, position)
            }
        }
        return true
    }

    /**
     * project.value!! throws if no project has loaded. The logo picker is requested only for an
     * existing scene with its logo enabled, so the insert menu's null scene gets false.
     */
    private fun openSceneForEdit(_scene: Scene?, editMode: Int, setFullEditDisplay: Boolean) {
        val displayLogoPicker = _scene != null && _scene.isCompanyLogoEnabled
        navigator.navController().navigate(
            ProjectFragmentDirections.actionToSceneEditor(
                viewModelProvider.project.value!!,
                _scene, editMode, setFullEditDisplay, displayLogoPicker))
    }

    companion object {
        /**
         * Gates every debug log call in this class. While it is false, those branches never run.
         */
        private const val DEBUG = false
    }

}
