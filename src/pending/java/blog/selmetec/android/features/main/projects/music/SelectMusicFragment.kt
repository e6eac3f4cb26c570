package blog.selmetec.android.features.main.projects.music

import android.media.MediaPlayer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import blog.selmetec.data.database.dao.asset.SyncStatusType
import app.decoration.BottomSpacingDecoration
import app.decoration.DividerItemDecoration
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
import rxlifecycle.onResumeEvents
import app.music.SelectMusicFragmentArgs
import selectmusic.SelectMusicPresenter
import selectmusic.SelectMusicView
import app.music.SelectMusicViewState

class SelectMusicFragment : MusicFragmentBase(LayoutIds.selectMusicFragment, false, 0.8), SelectMusicView {

    override lateinit var presenter: SelectMusicPresenter

    lateinit var musicAdapter: MusicAdapter

    private val viewModel: SelectMusicFragmentArgs by navArgs()

    private val mediaPlayer by lazy { MediaPlayer() }

    override fun selectionChanges(): Observable<MusicModel> {
        return musicAdapter.subject.doOnNext {
            // Only a completed download can be played. Any other state resets the player so the
            // previously selected track stops.
            if (it.music.asset?.downloadStatusType == SyncStatusType.COMPLETED) {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(it.music.asset?.localPath)
                // prepare() blocks until the local file is ready, so start() can follow directly.
                mediaPlayer.prepare()
                mediaPlayer.start()
            } else {
                mediaPlayer.reset()
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.setFragment(this)

        binding.musicList.adapter = musicAdapter
        // Dividers are drawn only under first and primary items.
        binding.musicList.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL, DrawableIds.listDivider) {
            it is FirstItemViewHolder || it is PrimaryItemHolder
        })
        // Bottom spacing goes only under secondary and last items.
        binding.musicList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(DimenIds.listBottomSpacing)) {
            it is SecondaryItemHolder || it is LastItemViewHolder
        })
    }

    override fun onCreated(): Observable<SelectMusicData> {
        // take(1) delivers the navigation data on the first resume only. Later resumes do not
        // restart the presenter flow.
        return onResumeEvents().map { viewModel.data }.take(1)
    }

    override fun s5() {
        super.s5()
        // The player is lazy, so releasing it here creates a MediaPlayer first if no selection
        // ever touched it.
        mediaPlayer.release()
    }

    override fun render(viewState: SelectMusicViewState) {
        stateHolder.state.update(viewState)
        musicAdapter.setItems(viewState.music)
    }
}
