/*
 * Builds an IntentNavigator from a fragment and a context. Callers receive it through the
 * ProjectActions type.
 */
package di2

import android.content.Context
import androidx.fragment.app.Fragment
import app.navigation.IntentNavigator
import app.navigation.ProjectActions

class NavigationModule {

    fun provideFragmentNavigator(
        fragment: Fragment,
        activity: Context
    ): ProjectActions {
        return IntentNavigator(fragment, activity)
    }
}
