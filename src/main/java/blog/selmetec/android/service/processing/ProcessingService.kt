package blog.selmetec.android.service.processing

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.RemoteCallbackList
import android.os.RemoteException
import app.export2.ServiceEventHandler
import app.processing.ProcessingListener
import app.processing.IProcessingService
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import render.Renderer
import javax.inject.Inject

/**
 * Renders a project into a video while bound. startProcessing(projectId, videoName) runs the
 * renderer, shows the foreground notification with its stop action and reports to every registered
 * listener: onProgress while it runs, onMessage(projectId, videoId) with the result, onStarted when
 * it fails and onFinished when it is stopped. The stop action arrives as ACTION_STOP.
 */
class ProcessingService : ProcessingServiceBase() {

    @Inject
    lateinit var renderer: Renderer

    @Inject
    lateinit var eventHandler: ServiceEventHandler

    private val listeners = RemoteCallbackList<ProcessingListener>()

    // the running render, or null
    @Volatile
    private var render: Disposable? = null

    private val binder = object : IProcessingService.ProcessingServiceStub() {
        override fun startProcessing(processingType: String, inputObjectId: String) {
            start(processingType, inputObjectId)
        }

        override fun registerListener(listener: ProcessingListener) {
            listeners.register(listener)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            stopProcessing()
        }
        return START_NOT_STICKY
    }

    @Synchronized
    private fun start(projectId: String, videoName: String) {
        // one render at a time; a second request while one runs is dropped
        if (render?.isDisposed == false) return
        eventHandler.showServiceMessage(this, videoName)
        var lastProgress = -1
        render = renderer.render(projectId, videoName, Consumer { progress ->
            val percent = progress.coerceIn(0, 100)
            if (percent != lastProgress) {
                lastProgress = percent
                eventHandler.onCodeReceived(videoName, percent)
                broadcast { it.onProgress(percent) }
            }
        }).subscribe({ videoId ->
            render = null
            stopForeground(STOP_FOREGROUND_REMOVE)
            eventHandler.onServiceStopped(this)
            broadcast { it.onMessage(projectId, videoId.toString()) }
        }, { error ->
            render = null
            eventHandler.logServiceFailure(this, videoName, error)
            broadcast { it.onStarted() }
        })
    }

    @Synchronized
    private fun stopProcessing() {
        val running = render ?: return
        render = null
        running.dispose()
        stopForeground(STOP_FOREGROUND_REMOVE)
        broadcast { it.onFinished() }
    }

    private fun broadcast(call: (ProcessingListener) -> Unit) {
        synchronized(listeners) {
            val count = listeners.beginBroadcast()
            try {
                for (i in 0 until count) {
                    try {
                        call(listeners.getBroadcastItem(i))
                    } catch (e: RemoteException) {
                        // a listener that died is dropped by the list
                    }
                }
            } finally {
                listeners.finishBroadcast()
            }
        }
    }

    override fun onDestroy() {
        render?.dispose()
        render = null
        listeners.kill()
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "blog.selmetec.android.processing.ACTION_STOP"

        /**
         * Sends the stop action to the running service.
         */
        @JvmStatic
        fun stop(context: Context) {
            context.startService(Intent(context, ProcessingService::class.java).setAction(ACTION_STOP))
        }
    }
}
