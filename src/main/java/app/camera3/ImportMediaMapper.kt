/*
 * Wraps each ImportMediaData item in an ImportMediaEvent; any other input type throws
 * ClassCastException.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import io.reactivex.rxjava3.functions.Function

class ImportMediaMapper : Function<Any, Any>{ override fun apply(value: Any): Any {
    val data = value as ImportMediaData
    return ImportMediaEvent(data) } }
