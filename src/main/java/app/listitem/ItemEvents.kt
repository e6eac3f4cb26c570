package app.listitem

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What a list item holder reports a click to: the optional click handler is called with the
 * clicked item, and the item is published on the subject.
 */
interface ItemEvents {
  val itemClickHandler: ((Any) -> Unit)?

  val itemSubject: PublishSubject<Any>
}
