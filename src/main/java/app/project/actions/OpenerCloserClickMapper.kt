/*
 * A function object that selects the opener/closer click stream from a ProjectViewModel; callers
 * can share the single companion instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class OpenerCloserClickMapper : (ProjectViewModel) -> Observable<*> {
    companion object {
        val instance = OpenerCloserClickMapper()
    }

    override fun invoke(view: ProjectViewModel): Observable<*> {
        return openerCloserClicks(view)
    }

    fun openerCloserClicks(view: ProjectViewModel): Observable<*> {
        return view.onOpenerCloserClick()
    }
}
