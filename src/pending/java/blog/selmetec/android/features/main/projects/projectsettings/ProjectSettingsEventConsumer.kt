package blog.selmetec.android.features.main.projects.projectsettings

import fragmentresult.FragmentResult
import io.reactivex.rxjava3.functions.Function

/**
 * Reduces any result to a bare Unit event.
 */
object ProjectSettingsEventConsumer : Function<FragmentResult, Unit>{

  override fun apply(it: FragmentResult) = Unit
}
