/*
 * Dagger module that exposes concrete repository classes under the interface types the rest of the
 * app injects. Each provider simply returns the instance Dagger builds for its parameter, so no
 * wrapping or setup happens here.
 */
package app.video.storage

import app.approval.repository.ApprovalRequestRepository
import app.approval.repository.ApprovalRequestRepository2
import app.uploads.UploadRepository
import app.uploads.UploadRequestRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class RepositoryModule {

    @Provides
    @Reusable
    fun provideUploadRequestRepository(uploadRequestRepository: UploadRequestRepositoryImpl): UploadRepository =
        uploadRequestRepository

    @Provides
    @Reusable
    fun provideApprovalRequestRepository(approvalRequestRepository: ApprovalRequestRepository): ApprovalRequestRepository2 =
        approvalRequestRepository

    @Provides
    @Reusable
    fun provideVideosRepository(videosRepository: VideoRepositoryImpl): VideoRepository =
        videosRepository

    @Provides
    @Reusable
    fun provideVideoContentResolver(videoContentResolver: ContentVideoRepository): VideoContentResolver =
        videoContentResolver
}
