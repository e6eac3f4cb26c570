package blog.selmetec.android.processing

import android.content.Context
import android.content.Intent
import app.processing.StopProcessingReceiver
import blog.selmetec.android.service.processing.ProcessingService

/**
 * The stop action of the processing notification: ends the running render.
 */
class StopProcessingBroadcastReceiver : StopProcessingReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        ProcessingService.stop(context)
    }
}
