/*
 * Holds one shared stream per kind of app state. The user, project and video streams are
 * BehaviorProcessors, so a new subscriber first gets the latest value. The asset stream is a
 * PublishProcessor, which only delivers items emitted after subscribing.
 */
package app.state

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor

class StateProcessors : ProgressTracker {
    /**
     * Each processor is created on first access, and every later call to its accessor returns that
     * same instance.
     */
    private val userState by lazy {
        BehaviorProcessor.create<UserTemplateInfo>()
    }

    private val projectState by lazy {
        BehaviorProcessor.create<ObjectIdParcelable>()
    }

    private val sceneState by lazy {
        BehaviorProcessor.create<Video>()
    }

    private val eventBus by lazy { PublishProcessor.create<Asset>() }

    override fun userTemplateInfoUpdates() = userState
    override fun projectUpdates() = projectState
    override fun videoUpdates() = sceneState
    override fun assetUpdates() = eventBus
}
