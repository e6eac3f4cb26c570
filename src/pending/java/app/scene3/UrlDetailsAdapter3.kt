package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Serializes UrlDetails as a single object whose fields come from __typename and the collaborative
 * URL detail fragment.
 */
internal object UrlDetailsAdapter3 : b_2 {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Throws ClassCastException if value is null or not a CompanyVirtualBackground2.UrlDetails.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as CompanyVirtualBackground2.UrlDetails)

  override fun b(reader: f_2, customScalarAdapters: i_2): CompanyVirtualBackground2.UrlDetails {
    var __typename: String? = null
    while(true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // The fragment's fields are in the same object, so read it again from the start.
    reader.rewind()
    val collaborativeUrlDetailFragment =
        CollaborativeUrlDetailFragmentAdapter.b(reader, customScalarAdapters)

    // Throws NullPointerException when the object carried no __typename.
    return CompanyVirtualBackground2.UrlDetails(
      __typename = __typename!!,
      collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
    )
  }

  fun write(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: CompanyVirtualBackground2.UrlDetails,
  ) {
    writer.q1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    // Uses the same writer without a field name, matching how b rereads the same object for this
    // fragment.
    CollaborativeUrlDetailFragmentAdapter.write(writer, customScalarAdapters,
        value.collaborativeUrlDetailFragment)
  }
}
