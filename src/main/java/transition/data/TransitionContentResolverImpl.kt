/*
 * Loads one transition through the Android content resolver. It queries a URI under the package's
 * TRANSITION_AUTHORITY and decodes the returned blob into a Transition when the Single is
 * subscribed.
 */
package transition.data

import android.content.Context
import android.net.Uri
import app.collections.fromBytes
import blog.selmetec.data.cdm.asset.Transition
import io.reactivex.rxjava3.core.Single

class TransitionContentResolverImpl(private val context: Context) : transition.data.TransitionContentResolver {

    private companion object {
        private fun buildContentUri(context: Context): Uri = Uri.parse("content://" + context.applicationInfo.packageName + ".TRANSITION_AUTHORITY")
    }

    override fun getTransitionById(transitionId: Int): Single<Transition> {
        return Single.fromCallable { loadTransition(this, transitionId) }
    }

    private fun loadTransition(
        transitionContentResolver: TransitionContentResolverImpl,
        transitionId: Int,
    ): Transition = transitionContentResolver.context.contentResolver.query(
        buildContentUri(transitionContentResolver.context)
            .buildUpon()
            .appendPath("transition")
            .appendPath(transitionId.toString())
            .build(),
        null, null, null, null,
    )!!.use {
        it.moveToFirst()
        // The data column of the first row holds bytes that are decoded with Transition.CREATOR.
        it.getBlob(it.getColumnIndex("data")).fromBytes(Transition.CREATOR)
    }
}
