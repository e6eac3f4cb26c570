package blog.selmetec.android

// More of MainActivity: the members whose classes are not in the build yet (the processing and
// collaboration services, the in-app banner). They move into MainActivity.kt as their parts come in.

import android.content.Intent
import blog.selmetec.android.service.processing.ProcessingService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import notification.InAppNotifier
import render.ProcessingServiceProvider

class MainActivity {

    @Inject
    lateinit var processingServiceProvider: ProcessingServiceProvider

    @Inject
    lateinit var inAppNotification: InAppNotifier

    override fun onCreate(savedInstanceState: Bundle?) {
        // observeOn moves notification display to the main thread. With IgnoringErrorHandler, an
        // error ends this subscription silently, and later messages are not shown.
        disposables.b(messageReceivedProvider.subject.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                inAppNotification.show(
                    it.title, it.body, it.icon, it.backgroundTint, it.titleTint
                )
            },
            IgnoringErrorHandler
        ))

    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so both services get a new intent each time the activity becomes
        // visible.
        processingServiceProvider.sendIntent(
            this,
            Intent(
                this, ProcessingService::class.java
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, but passes this activity's componentName rather than the service
        // classes.
        processingServiceProvider.disableComponent(
            this, componentName
        )
    }

}
