/*
 * Forwards a ProjectViewModel to its onRenameProject observable. The companion holds one shared
 * instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class RenameProjectReference : (ProjectViewModel) -> Observable<*> {
    override fun invoke(p: ProjectViewModel) = p.onRenameProject()
    companion object { val instance = RenameProjectReference() }
}
