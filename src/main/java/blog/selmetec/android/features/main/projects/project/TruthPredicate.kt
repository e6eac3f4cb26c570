/*
 * Lets only true Boolean emissions through a filter and drops every false one.
 */
package blog.selmetec.android.features.main.projects.project

import io.reactivex.rxjava3.functions.Predicate

internal object TruthPredicate: Predicate<Boolean> {

    override fun test(it: Boolean) = it

}
