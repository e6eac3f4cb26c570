/*
 * Passes the share result through as a SectionModel; any other type fails the cast.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

class ShareResultMapper : Function<Any, Any> {
  override fun apply(it: Any): Any = it.let { videos ->
    videos as SectionModel
  }
}
