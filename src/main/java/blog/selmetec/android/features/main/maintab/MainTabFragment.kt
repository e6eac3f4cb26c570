/*
 * Hosts a bottom-navigation tab screen and gives its presenter three Rx streams: floating button
 * clicks, matching item results from an injected PublishSubject, and taps on a toolbar menu
 * action. onViewReady links the bottom bar to the nested NavHostFragment. On each destination
 * change it passes the tab title up to the enclosing MainFragment, and it logs tab touches.
 * Rendered view states are stored in stateHolder rather than applied to views here.
 */
package blog.selmetec.android.features.main.maintab

import analytics.EventLogger
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import appresources.R
import blog.selmetec.android.features.main.MainFragment
import app.listitem.ListItemModel
import app.state2.ItemState
import app.databinding.MainTabFragmentBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.maintab.MainTabEvents
import app.maintab.MainTabPresenter
import app.maintab.MainTabFullViewState
import androidx.navigation.ui.setupWithNavController
import com.jakewharton.rxbinding4.view.clicks

class MainTabFragment :
    HiltMainTabFragment(R.layout.fragment_main), MainTabEvents {

    @Inject
    override lateinit var presenter: MainTabPresenter
    
    @Inject
    lateinit var eventLogger: EventLogger
    
    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    /**
     * Only onOptionsItemSelected feeds this subject. As a PublishSubject, it delivers a tap only
     * to observers subscribed at that moment, and earlier taps are not replayed.
     */
    private val subject by lazy { PublishSubject.create<Unit>() }

    override fun getNavigationEvents(): Observable<Unit> =
        with(binding as MainTabFragmentBinding) {
            fab.clicks()
        }

    /**
     * Only results whose index equals the main_tab_request_code integer and whose total is
     * stateIdle pass through. The payload must be a ListItemModel or the cast throws, and it must
     * carry the list_item_action id. Each match is reduced to Unit.
     */
    override fun getDataEvents(): Observable<Unit> =
        fragmentResult
            .filter { it.index == resources.getInteger(R.integer.main_tab_request_code) }
            .filter { it.total == ItemState.stateIdle }
            .map { it.payload as ListItemModel }
            .filter { it.id == R.string.list_item_action }
            .map { Unit }


    override fun onViewReady() {
        super.onViewReady()
        // Without this call onCreateOptionsMenu is not invoked, so the menu action that feeds
        // subject never appears.
        setHasOptionsMenu(true)

        with(binding as MainTabFragmentBinding) {
            setFragment(this@MainTabFragment)
            val navController = (childFragmentManager
                .findFragmentById(R.id.main_tab_nav_host) as NavHostFragment)
                .navController
            bottomNav.setupWithNavController(navController)

            // The listener runs at once for the current destination and again on every change.
            // Destinations other than the two tabs leave the title unchanged, and nothing happens
            // unless the grandparent fragment is a MainFragment.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.first_tab_destination -> {
                        (parentFragment?.parentFragment as? MainFragment)?.setTitleRes(
                            R.string.first_tab_title
                        )
                    }

                    R.id.second_tab_destination -> {
                        (parentFragment?.parentFragment as? MainFragment)?.setTitleRes(
                            R.string.second_tab_title
                        )
                    }
                }
            }
            bottomNav.setItemOnTouchListener(R.id.first_tab_destination) { _, m ->
                if (m.action == MotionEvent.ACTION_UP)
                    eventLogger.logFirstTabClick()
                // Returning false leaves the touch unconsumed, so the bottom bar still performs
                // its normal item selection after the log call.
                false
            }
            bottomNav.setItemOnTouchListener(R.id.second_tab_destination) { _, m ->
                if (m.action == MotionEvent.ACTION_UP)
                    eventLogger.logSecondTabClick()
                false
            }
        }
        
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_main_tab, menu)

    }

    override fun getScrollEvents(): Observable<Unit> = subject

    override fun renderViewState(viewState: MainTabFullViewState) {
        stateHolder.state.set(viewState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.main_tab_menu_action) {
            subject.onNext(Unit)
            //true to eat the click event
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
