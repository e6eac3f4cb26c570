/*
 * Listens to fragment results and keeps those that pass ConfiguredCountFilter and
 * DefaultStatusFilter. Each one is unwrapped with ListItemUnwrapper and handed to
 * ProjectActionHandler. The input is ignored.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneFilterChain(private val fragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return fragment.fragmentResult
            .filter(ConfiguredCountFilter(fragment))
            .filter(DefaultStatusFilter)
            .map(ListItemUnwrapper)
            .flatMap(ProjectActionHandler(fragment))
    }
}
