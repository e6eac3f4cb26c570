/*
 * A singleton factory that gives the tab adapter a fresh ProjectsFragment on each call.
 */
package blog.storybox.android.ui.mainv2

import blog.selmetec.android.features.main.projects.ProjectsFragment

/**
 * Projects tab.
 */
internal object ProjectsTabFactory : () -> ProjectsFragment {

    override fun invoke() = ProjectsFragment()
}
