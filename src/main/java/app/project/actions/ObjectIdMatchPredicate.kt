/*
 * Passes only ids equal to the one given at construction, using the id type's equals.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Predicate

class ObjectIdMatchPredicate(private val id: ObjectIdParcelable) : Predicate<ObjectIdParcelable> {
    override fun test(it: ObjectIdParcelable): Boolean = matchesId(it)

    fun matchesId(it: ObjectIdParcelable): Boolean {
        return it == id
    }
}
