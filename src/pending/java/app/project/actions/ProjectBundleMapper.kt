/*
 * Ignores its input and builds the project screen stream. It combines the current project and
 * later rename and reload results with the disclaimer flag through ProjectStateResolver.
 */
package app.project.actions

import app.injection.BottomSheetDestinations
import app.ui.Languages
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectBundleMapper(
	private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	override fun apply(ignored: Any): ObservableSource<*> {
		// This requires the state to be a ProjectFullViewState with a non-null project; otherwise
		// it throws.
		val current = (editor.getState() as ProjectFullViewState).project!!
		// Starting with the current project lets details emit at once, before any rename or reload
		// arrives.
		val details: Observable<Project> =
			Observable.just(current).mergeWith(editor.callRenameProject(BottomSheetDestinations.RENAME_PROJECT))
				.mergeWith(editor.callReloadProject(BottomSheetDestinations.RELOAD_PROJECT))
		val disclaimer =
			editor.hasDisclaimerDataSource.load(Languages.defaultLanguage)
		// combineLatest emits only after both details and disclaimer have produced a value, then
		// again on each later emission from either.
		val combined = Observable.combineLatest(
			details,
			disclaimer,
			ProjectStateResolver(editor)
		)
		// Project-change events are merged beside the combined results rather than passing through
		// ProjectStateResolver.
		return combined.mergeWith(editor.callObserveProjectChanges())
	}
}
