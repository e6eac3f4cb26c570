/*
 * Shows a selectable music list and previews the chosen track with a MediaPlayer. On the first
 * resume, onCreated emits the SelectMusicData from the navigation args to the presenter.
 * renderViewState copies each SelectMusicFullViewState into the state holder and the adapter.
 * selectionChanges turns adapter events into MusicModel values and plays the track's local file
 * only when its download status is COMPLETED. The player is released in onDestroyView.
 */
package blog.selmetec.android.features.main.projects.music

import android.media.MediaPlayer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.decoration.BottomSpacingDecoration
import app.decoration.ListDividerDecoration
import app.databinding.SelectMusicFragmentBinding
import io.reactivex.rxjava3.core.Observable
import app.listitem.FirstItemViewHolder
import app.listitem.LastItemViewHolder
import app.listitem.PrimaryItemHolder
import app.listitem.SecondaryItemHolder
import ui.music.MusicAdapter
import ui.music.MusicModel
import res.DimenIds
import res.DrawableIds
import res.LayoutIds
import app.rx.bindings.createOnResumeEvents
import app.music.SelectMusicFragmentArgs
import app.music.SelectMusicViewModel
import app.music.SelectMusicView
import app.music.SelectMusicFullViewState

class SelectMusicFragment : MusicFragmentBase(LayoutIds.selectMusicFragment, false, 0.8), SelectMusicView {

    override lateinit var presenter: SelectMusicViewModel

    lateinit var musicAdapter: MusicAdapter

    private val viewModel: SelectMusicFragmentArgs by navArgs()

    /**
     * Lazy, so the player is only constructed on first access.
     */
    private val mediaPlayer by lazy { MediaPlayer() }

    override fun selectionChanges(): Observable<MusicModel> {
        // The cast expects every adapter emission to be a MusicModel, and playback happens as a
        // side effect of each emission that reaches a subscriber.
        return musicAdapter.subject.map { it as MusicModel }.doOnNext {
            if (it.music.asset?.downloadStatusType == SyncStatusType.COMPLETED) {
                // reset returns the player to idle so a new data source can replace the previous
                // track, and prepare runs synchronously before start.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(it.music.asset?.localPath)
                mediaPlayer.prepare()
                mediaPlayer.start()
            } else {
                // A track that is not fully downloaded only stops any current preview, so nothing
                // plays.
                mediaPlayer.reset()
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        musicBinding.setFragment(this)

        musicBinding.musicList.adapter = musicAdapter
        // Dividers are drawn only for first and primary holders.
        musicBinding.musicList.addItemDecoration(ListDividerDecoration(requireContext(), LinearLayoutManager.VERTICAL, DrawableIds.listDivider) {
            it is FirstItemViewHolder || it is PrimaryItemHolder
        })
        // Bottom spacing applies only to secondary and last holders.
        musicBinding.musicList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(DimenIds.listBottomSpacing)) {
            it is SecondaryItemHolder || it is LastItemViewHolder
        })
    }

    override fun onCreated(): Observable<SelectMusicData> {
        // take(1) limits the emission to the first resume, so returning to the fragment does not
        // resend the args.
        return createOnResumeEvents().map { viewModel.data }.take(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer.release()
    }

    override fun renderViewState(viewState: SelectMusicFullViewState) {
        // toMutableList hands the adapter a new list, not the view state's own one.
        stateHolder.state.set(viewState)
        musicAdapter.items = viewState.music.toMutableList()
    }

    private val musicBinding get() = binding as SelectMusicFragmentBinding
}
