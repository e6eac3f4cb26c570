/*
 * Lets through only lists with at least one element, so empty lists are dropped.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.functions.Predicate

internal object NonEmptyListPredicate : Predicate<List<*>> {
    override fun test(list: List<*>): Boolean = list.isNotEmpty()
}
