package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Reads and writes VirtualBackground2 as one object: __typename plus the company background
 * fragment's fields side by side.
 */
internal object SceneFragmentAdapter : b_2 {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Throws ClassCastException if value is null or any other type.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as SceneFragment.VirtualBackground2)

  override fun b(reader: f_2, customScalarAdapters: i_2): SceneFragment.VirtualBackground2 {
    var typename: String? = null
    while(true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // The fragment's fields are in the same object, so read it again from the start.
    reader.rewind()
    val companyVirtualBackgroundFragment =
        CompanyVirtualBackgroundAdapter.b(reader, customScalarAdapters)

    // Throws NullPointerException if the object had no __typename entry.
    return SceneFragment.VirtualBackground2(
      typename = typename!!,
      companyVirtualBackgroundFragment = companyVirtualBackgroundFragment
    )
  }

  fun write(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: SceneFragment.VirtualBackground2,
  ) {
    writer.q1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // Uses the same writer with no field name, mirroring how b reads the fragment from the rewound
    // object.
    CompanyVirtualBackgroundAdapter.write(writer, customScalarAdapters,
        value.companyVirtualBackgroundFragment)
  }
}
