/*
 * Holds the project screen's mixed row list, picks a view holder for each model type and passes
 * row gestures on to the screen. Rows get the adapter as EventSubjects and push into its
 * PublishSubjects. The named methods further down re-expose those subjects, cast or merged, as the
 * streams the screen subscribes to. A PublishSubject replays nothing, so events pushed before the
 * screen subscribes are lost. submitItems and reset replace the whole row list.
 */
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
import androidx.recyclerview.widget.RecyclerView
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class SceneAdapter : ItemListAdapter(), EventSubjects {

    /**
     * Maps each model class to an enum ordinal, which onCreateViewHolder turns back into a holder.
     * The first matching branch wins, and openers, closers and scenes split on their take or
     * permission. Example: an OpenerModel whose scene has no selectedTake gives EMPTY_OPENER,
     * ordinal 5. Any other item type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ConsentsModel -> ViewType.CONSENTS.ordinal
            is OpenerModel -> if (item.scene.selectedTake == null) ViewType.EMPTY_OPENER.ordinal else ViewType.OPENER.ordinal
            is CloserModel -> if (item.scene.selectedTake == null) ViewType.EMPTY_CLOSER.ordinal else ViewType.CLOSER.ordinal
            is TextOverlayItem -> ViewType.TEXT_OVERLAY.ordinal
            is AudioOverlayModel -> ViewType.AUDIO_OVERLAY.ordinal
            is SceneModel -> if (item.hasPermission) ViewType.SCENE.ordinal else ViewType.DEFAULT_SCENE.ordinal
            is BRoleSceneModel -> ViewType.B_ROLE_SCENE.ordinal
            is SceneActionModel -> ViewType.SCENE_ACTION.ordinal
            else -> throw UnsupportedOperationException("Unknown type")
        }
    }

    /**
     * Indexes ViewType.values() with the ordinal from getItemViewType, so ordinal 5 yields
     * EMPTY_OPENER and a SceneListViewHolder. The when must cover every constant, so a new
     * ViewType will not compile until it has a holder here.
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
     * Each subject is created on first access and typed Any, so rows can push scenes, models, view
     * holders or Unit. The getters below hand these subjects to rows under EventSubjects names
     * that differ from the field names.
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

    override fun getWebSubject() = defaultClicksSubject

    override fun getRefreshSubject() = audioOverlayClicksSubject

    override fun getTapSubject() = sceneClicksSubject

    override fun getHintSubject() = deleteClicksSubject

    override fun getBackSubject() = optionsClicksSubject

    override fun getViewSubject() = textOverlayClicksSubject

    override fun getSelectSubject() = sceneDetailClicksSubject

    override fun getSignInSubject() = consentsClicksSubject

    override fun getSignUpSubject() = closerClicksSubject

    override fun getJoinSubject() = closeClicksSubject

    override fun getDismissSubject() = openerClicksSubject

    override fun getLicenceSubject() = emptyOpenerClicksSubject

    /**
     * Scene-action rows feed this subject from the left panel and from some edit-icon taps, and
     * feed getInputSubject from the other edit-icon taps. focusChanges() merges both subjects, so
     * the screen sees either route on one stream.
     */
    override fun getMessageSubject() = addSceneClicksSubject

    override fun getPasswordSubject() = holderClicksSubject

    override fun getExitSubject() = transitionClicksSubject

    override fun getInputSubject() = addActionClicksSubject

    // The project screen reads the row events under these names; the streams no row feeds never
    // emit.
    fun sceneClicks(): Observable<Scene> = sceneClicksSubject.map { it as Scene }
    /**
     * Merges the consents and closer subjects in arrival order. The cast to Scene throws if a row
     * pushes anything else, and that ends the stream with an error.
     */
    fun sceneLongClicks(): Observable<Scene> = consentsClicksSubject.mergeWith(closerClicksSubject).map { it as Scene }
    fun optionEvents(): Observable<Scene> = optionsClicksSubject.map { it as Scene }
    fun hintEvents(): Observable<Scene> = audioOverlayClicksSubject.map { it as Scene }
    // The voice-over row's tap (dismissSubject) records a voice-over; its icon (hintSubject, read with yieldEvents) is fed
    // only once one exists.
    fun recordClicks(): Observable<Unit> = openerClicksSubject.map { }
    fun yieldEvents(): Observable<Unit> = defaultClicksSubject.mergeWith(deleteClicksSubject).map { }
    fun backPresses(): Observable<Unit> = closeClicksSubject.mergeWith(emptyOpenerClicksSubject).map { }
    /**
     * Emits, uncast, whatever rows push to getExitSubject, such as a scene-action row's
     * SceneActionModel after a tap on its title, thumbnail or right panel.
     */
    fun windowInsets(): Observable<Any> = transitionClicksSubject
    fun focusChanges(): Observable<Any> = addActionClicksSubject.mergeWith(addSceneClicksSubject)
    /**
     * Scene-card long presses push their own view holder, and this stream casts it back.
     */
    fun dragHandleTouches(): Observable<RecyclerView.ViewHolder> = holderClicksSubject.map { it as RecyclerView.ViewHolder }
    fun favoriteToggles(): Observable<Scene> = Observable.never()
    fun keyboardEvents(): Observable<Scene> = Observable.never()
    fun queueChanges(): Observable<Scene> = Observable.never()
    fun textChanges(): Observable<CharSequence> = Observable.never()
    fun titleEditStarts(): Observable<Unit> = Observable.never()
    fun titleEditEnds(): Observable<Unit> = Observable.never()

    fun submitItems(items: List<Any>) {
        // Copies the given list into a new mutable list, so later changes to the caller's list do
        // not reach the adapter.
        this.items = items.toMutableList()
    }

    fun reset() {
        items = mutableListOf()
    }

    /**
     * The ordinals of these constants are the view-type ints that RecyclerView passes between
     * getItemViewType and onCreateViewHolder.
     */
    enum class ViewType { SCENE, B_ROLE_SCENE, TEXT_OVERLAY, AUDIO_OVERLAY, CONSENTS, EMPTY_OPENER, OPENER, EMPTY_CLOSER, CLOSER, SCENE_ACTION, DEFAULT_SCENE }
}
