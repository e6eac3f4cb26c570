/*
 * Forwards a ProjectViewModel to its onMuteUnmuteScene observable. The companion holds one shared
 * instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class MuteUnmuteReference : (ProjectViewModel) -> Observable<*> {
    override fun invoke(p: ProjectViewModel) = p.onMuteUnmuteScene()
    companion object { val instance = MuteUnmuteReference() }
}
