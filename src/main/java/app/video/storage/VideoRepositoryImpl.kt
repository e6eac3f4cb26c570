/*
 * Keeps the local video database in step with app actions and with the server's video list,
 * wrapping each database call in an RxJava Single that subscribes on the io scheduler. Reads and
 * sync are tied to the current user, taken as the first value the session emits. Writes that touch
 * both a video row and its asset write the video first and the asset inside the following flatMap.
 * Callers get Unit or Video domain objects, while DBVideo and DBAsset conversions stay inside this
 * class.
 */
package app.video.storage

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.video.DBVideo
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.video.RemoteVideoEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class VideoRepositoryImpl(
    private val database: IMainDatabaseDataSource,
    private val session: UserInfoRepository
) : VideoRepository {

    /**
     * Writes the video row, then its asset, passing metadata only when the asset has some; errors
     * from either step are logged and still reach the subscriber.
     */
    override fun updateVideo3(video: Video): Single<Unit> {
        return database.videoDao()
            .updateVideo(DBVideo(video))
            .flatMap {
                Single.fromCallable {
                    return@fromCallable if (video.asset.metadata != null)
                        database.videoDao().updateAsset(
                            asset = DBAsset(video.asset),
                            metadata = DBAssetMetadata(video.asset.metadata)
                        )
                    else
                        database.videoDao().updateAsset(
                            asset = DBAsset(video.asset)
                        )
                }
            }
            .subscribeOn(Schedulers.io())
            .map { }
            .doOnError { e -> Logger.logError(e) }
    }

    /**
     * Merges a server list into the current user's videos after calling deleteCloudOnlyVideos with
     * the remote ids and user id: for remote ids A, B and C with only A stored locally, A gets the
     * remote thumbnail, share URL and approval status, and B and C are inserted as new rows for
     * the user.
     */
    override fun syncVideos(videos: List<RemoteVideoEntity>): Single<Unit> {
        // firstOrError takes only the current user and then drops the session subscription; if the
        // session completes without emitting a user, the Single fails.
        return (session.get() as Observable<User>)
            .firstOrError()
            .flatMap { user ->
                database.videoDao().deleteCloudOnlyVideos(videos.map { it.id }, user.id)

                // Update local videos that also exist remotely, then store the remote-only ones
                database.videoDao().getVideosBySyncId(*videos.map { it.id }.toTypedArray())
                    .map {
                        // Only local videos whose syncId matches a remote id are kept, so the
                        // first lookup below always finds its remote video.
                        it.filter { localVideo ->
                            videos.any { remoteVideo -> remoteVideo.id == localVideo.video.syncId }
                        }
                            .map { localVideo ->
                                val remoteVideo = videos.first { remote -> remote.id == localVideo.video.syncId }
                                // A null remote approval status keeps the local one rather than
                                // clearing it.
                                localVideo.video.copy(
                                    thumbnail = remoteVideo.thumbnail,
                                    shareUrl = remoteVideo.shareUrl,
                                    approvalStatus = remoteVideo.approvalProcessStatus
                                        ?: localVideo.video.approvalStatus
                                )
                            }
                            .run {
                                database.videoDao().insertVideos(*this.toTypedArray())
                            }
                        // The result passed on is the remote videos with no local row; the updated
                        // local rows were already written just above.
                        return@map videos.filter { remoteVideo ->
                            it.none { localVideo -> localVideo.video.syncId == remoteVideo.id }
                        }
                    }
                    .flatMap {
                        // fromCallable runs the bulk insert only when this inner Single is
                        // subscribed, after the update step has finished.
                        Single.fromCallable {
                            database.videoDao().insertAllVideos(it, user.id)
                        }
                    }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads the current user's videos and converts each database row to a Video; no rows gives an
     * empty list.
     */
    override fun getVideos2(): Single<List<Video>> {
        return (session.get() as Observable<User>)
            .firstOrError()
            .flatMap { user ->
                database.videoDao().getVideos(user.id)
                    .map { list ->
                        list.map { Video(it) }
                    }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes by video id alone, and the dao's result is reduced to Unit.
     */
    override fun deleteVideo2(video: Video): Single<Unit> {
        return database.videoDao()
            .deleteVideo(video.id)
            .map { }
            .subscribeOn(Schedulers.io())
    }

    override fun setApprovalStatus(videoId: UUID, status: ApprovalStatus): Single<Unit> {
        // fromCallable defers the dao call until subscription, so it runs on the io thread chosen
        // below.
        return Single.fromCallable {
            database.videoDao()
                .updateApprovalStatus(videoId, status)
        }.subscribeOn(Schedulers.io())

    }

    override fun insertVideo2(video: Video): Single<Unit> {
        return database.videoDao()
            .insertVideo(DBVideo(video))
            .flatMap {
                Single.fromCallable {
                    database.videoDao().insertAssets(
                        assets = listOf(DBAsset(video.asset)),
                        metadata = video.asset.metadata?.run { listOf(DBAssetMetadata(id, duration)) }
                            ?: emptyList()
                    )
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Looks up one video by id and converts it to Video; the outcome when no row matches comes
     * from the dao's Single.
     */
    override fun getVideoById(id: UUID): Single<Video> {
        return database.videoDao()
            .getVideoById(id)
            .map { Video(it) }
            .subscribeOn(Schedulers.io())
    }
}
