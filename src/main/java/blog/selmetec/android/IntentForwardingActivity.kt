/*
 * Entry activity that resolves an incoming intent as a dynamic link. It forwards the intent to
 * MainActivity in a fresh task, whether or not the resolution succeeds.
 */
package blog.selmetec.android

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class IntentForwardingActivity : AppCompatActivity() {
    private fun handleIntent(intent: Intent) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener {
                // A resolved link replaces the intent's data; with no link, the original data is
                // kept.
                var data = it?.link
                if (data == null) data = intent.data
                intent.data = data
                intent.setClass(this, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK clears the task, so MainActivity starts as its only
                // activity.
                intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            .addOnFailureListener {
                intent.setClass(this, MainActivity::class.java)
                intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        handleIntent(intent)
    }

    /**
     * Runs the same forwarding when an existing instance receives a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
