package app.state

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.processors.FlowableProcessor

/**
 * The app-wide streams the transfer workers publish to and the screens watch: videos being
 * uploaded or downloaded, projects whose assets move, company resources being downloaded, and
 * the user's template info while templates sync.
 */
interface ProgressTracker {
    fun videoUpdates(): FlowableProcessor<Video>
    fun projectUpdates(): FlowableProcessor<ObjectIdParcelable>
    fun assetUpdates(): FlowableProcessor<Asset>
    fun userTemplateInfoUpdates(): FlowableProcessor<UserTemplateInfo>
}
