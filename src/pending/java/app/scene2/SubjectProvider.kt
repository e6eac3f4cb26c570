/*
 * Exposes one PublishSubject; SceneVideoViewHolder feeds item clicks into it.
 */
package app.scene2

import io.reactivex.rxjava3.subjects.PublishSubject

interface SubjectProvider  {
  val subject: PublishSubject<Any>
}
