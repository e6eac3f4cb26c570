/*
 * Passes only ids that are equal, by ==, to the id given at construction.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Predicate

internal class SameIdPredicate(private val id: ObjectIdParcelable) : Predicate<ObjectIdParcelable> {
    override fun test(it: ObjectIdParcelable): Boolean {
        return it == id
    }
}
