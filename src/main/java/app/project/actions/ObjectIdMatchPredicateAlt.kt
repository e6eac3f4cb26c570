/*
 * Passes only ids equal to the one given at construction, compared with the id type's equals.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.functions.Predicate

class ObjectIdMatchPredicateAlt(private val id: ObjectIdParcelable) : Predicate<ObjectIdParcelable> {
    override fun test(it: ObjectIdParcelable): Boolean = matchesIdAlt(it)

    fun matchesIdAlt(it: ObjectIdParcelable): Boolean {
        return it == id
    }
}
