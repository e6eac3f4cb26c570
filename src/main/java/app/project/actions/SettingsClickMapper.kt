/*
 * A function object that selects the settings click stream from a ProjectViewModel; callers can
 * share the single companion instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class SettingsClickMapper : (ProjectViewModel) -> Observable<*> {
    companion object {
        val instance = SettingsClickMapper()
    }

    override fun invoke(view: ProjectViewModel): Observable<*> {
        return settingsClicks(view)
    }

    fun settingsClicks(view: ProjectViewModel): Observable<*> {
        return view.onSettingsClick()
    }
}
