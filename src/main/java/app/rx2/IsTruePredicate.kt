/*
 * Lets through only items that are true; a non-Boolean item makes the cast throw.
 */
package app.rx2

import io.reactivex.rxjava3.functions.Predicate

object IsTruePredicate : Predicate<Any> {
    override fun test(t: Any) = t as Boolean
}
