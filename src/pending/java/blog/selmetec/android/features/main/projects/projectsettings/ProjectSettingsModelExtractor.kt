package blog.selmetec.android.features.main.projects.projectsettings

import fragmentresult.FragmentResult
import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

/**
 * Throws ClassCastException when the payload is not a ListItemModel.
 */
object ProjectSettingsModelExtractor : Function<FragmentResult, ListItemModel> {
  override fun apply(result: FragmentResult) = result.payload as ListItemModel
}
