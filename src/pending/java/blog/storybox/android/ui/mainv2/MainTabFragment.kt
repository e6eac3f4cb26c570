/*
 * onCreate builds the tab adapter, with projects at index 0 and videos at index 1, and enables the
 * options menu. onViewCreated, which needs that adapter, attaches it and opens the tab named in
 * the navigation arguments. When that tab is index 1, it also selects the video id passed in the
 * same arguments. The settings menu item navigates through navigator.
 */
package blog.storybox.android.ui.mainv2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.navArgs
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentMainBinding
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.common.tabs.TabItem
import blog.storybox.android.ui.common.tabs.TabPagerAdapter
import blog.storybox.android.ui.videos.VideosFragment

/**
 * Fragment that shows the projects and videos tabs.
 */
class MainTabFragment : BaseTabFragment<FragmentMainBinding>(R.layout.fragment_main) {
    private val args: MainTabFragmentArgs by navArgs()
    /**
     * Must be assigned before a menu item is chosen, because reading an unset lateinit throws.
     */
    lateinit var navigator: Navigator
    lateinit var adapter: TabPagerAdapter
    /**
     * Selects the given video in the videos tab.
     */
    private fun selectVideo(id: Long) {
        // Index 1 is the videos tab in the order given to setTabs, and instantiateItem obtains
        // that page's fragment from the adapter.
        binding.viewPager.let {
            (adapter.instantiateItem(it, 1) as VideosFragment).selectVideo(id)
        }
    }

    /**
     * With two tabs, a limit of 2 keeps both pages alive. The adapter is set before the tab layout
     * is linked and the current item is chosen.
     */
    private fun setupViewPager(selectedIndex: Int) =
        binding.let { mainBinding ->
            mainBinding.viewPager.let { viewPager ->
                viewPager.offscreenPageLimit = 2
                viewPager.adapter = adapter
                mainBinding.tabLayout.setupWithViewPager(mainBinding.viewPager)
                viewPager.currentItem = selectedIndex
            }
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.main_settings) {
        navigator.navController.navigate(MainFragmentDirections.openSettings())
        true
    } else
        super.onOptionsItemSelected(item)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager(args.selectedTab)
        if (args.selectedTab == 1) {
            selectVideo(args.videoId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before onViewCreated, because setupViewPager and selectVideo read it.
        adapter = TabPagerAdapter(childFragmentManager)
        adapter.setTabs(
            listOf(
                TabItem(ProjectsTabFactory, getString(R.string.tab_title_my_projects)),
                TabItem(VideosTabFactory, getString(R.string.tab_title_my_videos))
            )
        )
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_main, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
