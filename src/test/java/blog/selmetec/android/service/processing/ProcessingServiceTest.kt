/*
 * Tests ProcessingService without the app's real graph. A test Application acts as the Hilt
 * component holder. When the service is created, that component's service builder injects a
 * renderer the test controls and a handler that records each callback as a string. A
 * RenderServiceClient is connected straight to the service's binder. The test then ends renders by
 * completing or failing the renderer's subject, and reads the recorded events.
 */
package blog.selmetec.android.service.processing

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import app.export2.ServiceEventHandler
import app.processing.StopProcessingInjector
import blog.selmetec.android.processing.StopProcessingBroadcastReceiver
import blog.selmetec.data.common.ObjectIdParcelable
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import render.ProcessingInjector
import render.RenderServiceClient
import render.Renderer
import java.util.UUID

/** Application whose component injects the processing service the way the app's component does. */
class ProcessingTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * This is one renderer for the whole application, so the tests reach the same instance the
     * service was injected with.
     */
    val renderer = ControlledRenderer()
    /**
     * Each handler callback adds one line here, like "started <name>", "failed <name>", "progress
     * <requestId>" or "done". The tests assert on these strings.
     */
    val events = mutableListOf<String>()

    private val handler = object : ServiceEventHandler {
        override fun onCodeReceived(token: String, requestId: Int) { events += "progress $requestId" }
        override fun onServiceStopped(service: Service) { events += "done" }
        override fun logServiceFailure(service: Service, s: String, throwable: Throwable) { events += "failed $s" }
        override fun showServiceMessage(service: Service, s: String) { events += "started $s" }
        override fun showServiceWarning(service: Service, s: String) { events += "warning $s" }
    }

    /**
     * generatedComponent returns this object. It acts as the StopProcessingInjector, whose inject
     * does nothing, and as the entry point Hilt's ServiceComponentManager asks for a service
     * builder.
     */
    private val component = object : GeneratedComponent, StopProcessingInjector,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun inject(broadcastReceiver: StopProcessingBroadcastReceiver) {}
        // service() ignores its argument. Every build gives a component whose bindService sets the
        // shared renderer and handler on the service it gets.
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = object : ServiceComponent, ProcessingInjector {
                override fun bindService(service: ProcessingService) {
                    service.renderer = renderer
                    service.eventHandler = handler
                }
            }
        }
    }

    override fun generatedComponent(): Any = component
}

/** A render whose end the test drives. */
class ControlledRenderer : Renderer {
    /**
     * Each render call replaces this field, so it always points at the most recent request.
     * Reading it right after a call gives the subject for that render.
     */
    var result = SingleSubject.create<UUID>()
    var projectId: String? = null

    /**
     * Nothing happens until the test calls onSuccess or onError on result. progress is never used,
     * so no progress values are sent.
     */
    override fun render(projectId: String, videoName: String, progress: Consumer<Int>): Single<UUID> {
        this.projectId = projectId
        result = SingleSubject.create()
        return result
    }
}

/**
 * Config swaps in ProcessingTestApp so the service is injected from the test component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessingTestApp::class)
class ProcessingServiceTest {

    private val app: ProcessingTestApp get() = RuntimeEnvironment.getApplication() as ProcessingTestApp
    private val projectId = ObjectIdParcelable("65a1b2c3d4e5f60718293a4b")
    private lateinit var service: ProcessingService
    private lateinit var client: RenderServiceClient

    @Before
    fun bind() {
        // Work scheduled on the io scheduler runs at once on the test thread. That is why the
        // assertions can follow a start or an error directly, with no waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        service = Robolectric.buildService(ProcessingService::class.java).create().get()
        client = RenderServiceClient()
        // The client gets the service's own binder, so its calls reach this service instance with
        // no bind through a Context.
        client.connection.onServiceConnected(
            ComponentName(app, ProcessingService::class.java), service.onBind(Intent(app, ProcessingService::class.java))
        )
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun failedRenderIsDeliveredAsAFailureAndTheServiceTakesANewOne() {
        // The subscription starts before the render, so the failure is not missed.
        val failures = client.observeDelivery().test()
        client.startRender(projectId, "Summer cut").test()
        // This fails the render that is running.
        app.renderer.result.onError(IllegalStateException("no codec"))

        // The failure reaches the client as exactly one delivery.
        failures.assertValueCount(1)
        // The handler records the failure under the name of the video that failed.
        assertTrue("failed Summer cut" in app.events)

        // The service does not stay busy after the failure. A new request starts again.
        client.startRender(projectId, "Second try").test()
        assertTrue("started Second try" in app.events)
    }

    @Test
    fun secondRequestWhileRenderingIsDropped() {
        client.startRender(projectId, "Summer cut").test()
        // This keeps the subject of the first render so the test can later check it was not
        // replaced.
        val running = app.renderer.result
        client.startRender(ObjectIdParcelable("65a1b2c3d4e5f60718293a4c"), "Other").test()

        // The second request's id never reached the renderer. A render call would have overwritten
        // projectId and result.
        assertEquals(projectId.hexString, app.renderer.projectId)
        assertTrue(running === app.renderer.result)
        // Only the first start was recorded, so the second request was dropped before any start
        // message.
        assertEquals(listOf("started Summer cut"), app.events)
    }
}
