package app.scene.list

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import app.scene.model.AudioOverlayModel
import app.scene.model.BRoleSceneModel
import app.scene.model.CloserModel
import app.scene.model.ConsentsModel
import app.scene.model.OpenerModel
import app.scene.model.SceneActionModel
import app.scene.model.SceneModel
import app.scene.model.TextOverlayItem
import io.reactivex.rxjava3.subjects.PublishSubject

class SceneAdapter : ItemListAdapter(), EventSubjects {

    /**
     * Returns the ViewType ordinal that onCreateViewHolder turns back into an enum. An item of any
     * other class throws rather than falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        // Branches are tested in order, so an item matching several types gets the first. Openers
        // and closers pick their row by whether a take is selected. For example, an OpenerModel
        // with selectedTake null yields EMPTY_OPENER.
        return when (val item = itemList[position]) {
            is ConsentsModel -> ViewType.CONSENTS.ordinal
            is OpenerModel -> if (item.scene.selectedTake == null) ViewType.EMPTY_OPENER.ordinal else ViewType.OPENER.ordinal
            is CloserModel -> if (item.scene.selectedTake == null) ViewType.EMPTY_CLOSER.ordinal else ViewType.CLOSER.ordinal
            is TextOverlayItem -> ViewType.TEXT_OVERLAY.ordinal
            is AudioOverlayModel -> ViewType.AUDIO_OVERLAY.ordinal
            is SceneModel -> if (item.hasPermission()) ViewType.SCENE.ordinal else ViewType.DEFAULT_SCENE.ordinal
            is BRoleSceneModel -> ViewType.B_ROLE_SCENE.ordinal
            is SceneActionModel -> ViewType.SCENE_ACTION.ordinal
            else -> throw UnsupportedOperationException("Unknown type")
        }
    }

    /**
     * The when is exhaustive over ViewType, so adding an enum value fails to compile until it is
     * given a holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (ViewType.values()[viewType]) {
        ViewType.SCENE -> SceneViewHolder2(parent, this)
        ViewType.B_ROLE_SCENE -> BackOptionsViewHolder(parent, this)
        ViewType.TEXT_OVERLAY -> TextOverlayViewHolder(parent, this)
        ViewType.AUDIO_OVERLAY -> MicSceneViewHolder(parent, this)
        ViewType.CONSENTS -> NestedListViewHolder(parent, this)
        ViewType.EMPTY_OPENER -> SceneListViewHolder(parent, this)
        ViewType.OPENER -> SceneEditViewHolder(parent, this)
        ViewType.EMPTY_CLOSER -> SceneCardViewHolder(parent, this)
        ViewType.CLOSER -> OptionsViewHolder(parent, this)
        ViewType.DEFAULT_SCENE -> SceneViewHolder(parent, this)
        ViewType.SCENE_ACTION -> SceneActionViewHolder(parent, this)
    }

    /**
     * Each subject is created on first access and then reused, so holders and outside observers
     * share one instance. PublishSubject does not replay, so clicks emitted before anyone
     * subscribes are lost.
     */
    private val defaultClicksSubject by lazy { PublishSubject.create<Any>() }
    private val sceneClicksSubject by lazy { PublishSubject.create<Any>() }
    private val openerClicksSubject by lazy { PublishSubject.create<Any>() }
    private val deleteClicksSubject by lazy { PublishSubject.create<Any>() }
    private val optionsClicksSubject by lazy { PublishSubject.create<Any>() }
    private val textOverlayClicksSubject by lazy { PublishSubject.create<Any>() }
    private val sceneDetailClicksSubject by lazy { PublishSubject.create<Any>() }
    private val consentsClicksSubject by lazy { PublishSubject.create<Any>() }
    private val closeClicksSubject by lazy { PublishSubject.create<Any>() }
    private val closerClicksSubject by lazy { PublishSubject.create<Any>() }
    private val emptyOpenerClicksSubject by lazy { PublishSubject.create<Any>() }
    private val addSceneClicksSubject by lazy { PublishSubject.create<Any>() }
    private val transitionClicksSubject by lazy { PublishSubject.create<Any>() }
    private val addActionClicksSubject by lazy { PublishSubject.create<Any>() }
    private val holderClicksSubject by lazy { PublishSubject.create<Any>() }
    private val audioOverlayClicksSubject by lazy { PublishSubject.create<Any>() }

    /**
     * Each interface stream is backed by its own subject, so events from different streams never
     * mix.
     */
    override val webSubject get() = defaultClicksSubject

    override val refreshSubject get() = audioOverlayClicksSubject

    override val tapSubject get() = sceneClicksSubject

    override val hintSubject get() = deleteClicksSubject

    override val backSubject get() = optionsClicksSubject

    override val viewSubject get() = textOverlayClicksSubject

    override val selectSubject get() = sceneDetailClicksSubject

    override val signInSubject get() = consentsClicksSubject

    override val signUpSubject get() = closerClicksSubject

    override val joinSubject get() = closeClicksSubject

    override val dismissSubject get() = openerClicksSubject

    override val licenceSubject get() = emptyOpenerClicksSubject

    override val messageSubject get() = addSceneClicksSubject

    override val passwordSubject get() = holderClicksSubject

    override val exitSubject get() = transitionClicksSubject

    override val inputSubject get() = addActionClicksSubject

    /**
     * Ordinals serve as view type ids, e.g. SCENE is 0 and DEFAULT_SCENE is 10. Both functions
     * derive them from this enum, so reordering keeps them consistent.
     */
    enum class ViewType { SCENE, B_ROLE_SCENE, TEXT_OVERLAY, AUDIO_OVERLAY, CONSENTS, EMPTY_OPENER, OPENER, EMPTY_CLOSER, CLOSER, SCENE_ACTION, DEFAULT_SCENE }
}
