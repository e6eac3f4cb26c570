/*
 * Converts CompanyVirtualBackgroundFragment to and from Apollo JSON. fromJson collects fields in
 * any arrival order and then builds the data class. toJson writes the same five fields in a fixed
 * order. The nested urlDetails object goes through
 * CompanyVirtualBackgroundFragmentUrlDetailsAdapter in both directions.
 */
package app.scene3

import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/** Reads and writes CompanyVirtualBackgroundFragment, one field per response name. */
object CompanyVirtualBackgroundAdapter : Adapter<CompanyVirtualBackgroundFragment> {
  /**
   * The list order is the contract with the when branches, since selectName returns an index into
   * this list. For example, "name" yields 2.
   */
  private val RESPONSE_NAMES = listOf("id", "mediaType", "name", "urlDetails", "virtualBackgroundId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyVirtualBackgroundFragment {
    var id: String? = null
    var mediaType: String? = null
    var name: String? = null
    var urlDetails: CompanyVirtualBackgroundFragment.UrlDetails? = null
    var virtualBackgroundId: String? = null
    // The loop runs until selectName returns an index outside 0 to 4, so field order in the JSON
    // does not matter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> mediaType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // Wrapped with nullable(), so a JSON null becomes a null urlDetails instead of failing.
        3 -> urlDetails = CompanyVirtualBackgroundFragmentUrlDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> virtualBackgroundId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If id, mediaType, name or virtualBackgroundId never arrived, the !! throws
    // NullPointerException. An absent urlDetails stays null.
    return CompanyVirtualBackgroundFragment(id = id!!, mediaType = mediaType!!, name = name!!, urlDetails = urlDetails, virtualBackgroundId = virtualBackgroundId!!)
  }

  /**
   * Only names and values are written here, so the caller must open and close the surrounding
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyVirtualBackgroundFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("mediaType")
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaType)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("urlDetails")
    CompanyVirtualBackgroundFragmentUrlDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.urlDetails)
    writer.name("virtualBackgroundId")
    StringAdapter.toJson(writer, customScalarAdapters, value.virtualBackgroundId)
  }
}
