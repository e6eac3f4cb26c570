package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class OpenerCloserClickMapper : (ProjectView) -> Observable<*> {
    companion object {
        /**
         * The class holds no state, so one shared instance can serve every view.
         */
        val instance = OpenerCloserClickMapper()
    }

    override fun invoke(view: ProjectView): Observable<*> {
        return openerCloserClicks(view)
    }

    fun openerCloserClicks(view: ProjectView): Observable<*> {
        return view.onOpenerCloserClick()
    }
}
