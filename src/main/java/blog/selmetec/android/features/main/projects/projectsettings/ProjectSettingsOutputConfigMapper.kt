/*
 * Takes a list item's parcelable data as an OutputConfiguration for the resolution stream; a
 * payload of any other type makes the cast fail.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import blog.selmetec.data.entity.common.OutputConfiguration
import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel

object ProjectSettingsOutputConfigMapper : Function<ListItemModel, OutputConfiguration> {
  override fun apply(it: ListItemModel) = it.parcelableData as OutputConfiguration
}
