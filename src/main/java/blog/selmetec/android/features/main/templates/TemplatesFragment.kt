/*
 * Runs a template list screen for EvvoDexViewModel: it turns list, search, refresh, retry and
 * result events into Rx streams, and draws each TemplatesFullViewState it is given. Two of the
 * streams read the injected fragmentResult subject, and each picks its own events by an index
 * taken from a resource. renderViewState stores the state, stops the refresh spinner when loading
 * has ended, and scrolls to the top when the list grows.
 */
package blog.selmetec.android.features.main.templates

import app.listitem.ListItemModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TemplatesFragmentBinding
import app.decoration.BottomSpacingDecoration
import app.state2.ItemState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import res.DimenIds
import res.IntegerIds
import app.injection.LayoutIds
import app.rx.bindings.lifecycleEvents
import app.rx.bindings.refreshes
import com.jakewharton.rxbinding4.view.clicks
import templatesadapter.TemplatesAdapter
import app.evvodex.EvvoDexView
import app.evvodex.EvvoDexViewModel
import app.evvodex.TemplatesFullViewState
import app.graphics.distinctTextChanges
import viewutils.hideKeyboard
import app.graphics.setOnEnterAction
import template.model.SmartTemplateModel

@AndroidEntryPoint
class TemplatesFragment :
		HiltTemplatesFragment(LayoutIds.fragmentTemplates),
		EvvoDexView {

	@Inject
	lateinit var adapter: TemplatesAdapter
	@Inject
	override lateinit var presenter: EvvoDexViewModel
	@Inject
	lateinit var fragmentResult: PublishSubject<ItemState>

	override fun onViewReady() {
		super.onViewReady()
		bindingOf(this).run {
			setFragment(this@TemplatesFragment)
			templatesList.setAdapter(adapter)
			// Adds bottom spacing to the list, sized by a dimension resource.
			templatesList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(DimenIds.gridSpacing4dp)))
			// Hides the keyboard when the search field's enter action fires.
			searchField.apply { setOnEnterAction(3) { hideKeyboard() } }
		}
	}

	override fun onCreated(): Observable<Unit> {
		// take(1) limits this to the first lifecycle event, so it emits a single Unit per
		// subscription.
		return lifecycleEvents().take(1).map { }
	}

	override fun onStandardTemplateSelected() = adapter.itemClicks()

	override fun onReload(): Observable<Unit> = bindingOf(this).retryButton.clicks()

	override fun onRefresh(): Observable<Unit> = bindingOf(this).refreshLayout.refreshes()

	/**
	 * Keeps only idle results whose index matches the createCustomResult resource, and casts their
	 * payload, which throws if it is not a ListItemModel.
	 */
	override fun onOrientationSelected(): Observable<ListItemModel> =
		fragmentResult.filter { it.index == resources.getInteger(IntegerIds.createCustomResult) && it.total == ItemState.stateIdle }
			.map { it.payload as ListItemModel }

	override fun onSearchTextChanged(): Observable<String> =
		bindingOf(this).searchField.distinctTextChanges().startWithItem(bindingOf(this).searchField.text?.toString() ?: "")

	override fun onSmartTemplateSelected(): Observable<SmartTemplateModel> = adapter.templateClicks()

	override fun onDownloadTemplates(): Observable<Unit> =
		fragmentResult.filter { it.index == resources.getInteger(IntegerIds.customActionResult) && it.total == ItemState.stateIdle }.map { }

	/**
	 * Accepts any value and casts it, so a value that is not a TemplatesFullViewState throws
	 * ClassCastException.
	 */
	fun render(viewState: Any) = renderViewState(viewState as TemplatesFullViewState)

	override fun renderViewState(viewState: TemplatesFullViewState) {
		stateHolder.state.set(viewState)
		bindingOf(this).run {
			// Stops the refresh spinner only after a refresh has started and the state reports
			// that loading is over.
			if (refreshLayout.isRefreshing && viewState.loadingTemplates.not()) {
				refreshLayout.setRefreshing(false)
			}
		}
		// Scrolls only when the list grows: going from 10 items to 12 updates the list and scrolls
		// to the top after 300 ms, while going from 12 to 12 or fewer only updates it.
		if (adapter.currentItems().size < viewState.items.size) {
			adapter.updateItems(viewState.items)
			bindingOf(this).templatesList.postDelayed(scrollToTop(this), 300)
		} else {
			adapter.updateItems(viewState.items)
		}
	}

	companion object {
		private fun bindingOf(fragment: TemplatesFragment): TemplatesFragmentBinding =
			fragment.binding as TemplatesFragmentBinding

		/**
		 * Returns the scroll as a lambda, so it runs when the delayed post fires rather than when
		 * it is built.
		 */
		private fun scrollToTop(fragment: TemplatesFragment): () -> Unit = {
			bindingOf(fragment).templatesList.smoothScrollToPosition(0)
		}
	}
}
