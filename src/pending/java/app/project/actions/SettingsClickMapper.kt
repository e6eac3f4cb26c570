package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class SettingsClickMapper : (ProjectView) -> Observable<*> {
    companion object {
        /**
         * The class holds no state, so one shared instance works for any view.
         */
        val instance = SettingsClickMapper()
    }

    override fun invoke(view: ProjectView): Observable<*> {
        return settingsClicks(view)
    }

    fun settingsClicks(view: ProjectView): Observable<*> {
        return view.onSettingsClick()
    }
}
