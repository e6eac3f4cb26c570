package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Same layout as SceneFragmentAdapter, but it builds BRoleSceneFragment.VirtualBackground2
 * instead.
 */
internal object SceneAdapter2 : b_2 {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Throws ClassCastException if value is null or not BRoleSceneFragment.VirtualBackground2.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: Any?,
  ) = write(writer, customScalarAdapters, value as BRoleSceneFragment.VirtualBackground2)

  override fun b(reader: f_2, customScalarAdapters: i_2): BRoleSceneFragment.VirtualBackground2 {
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

    // Throws NullPointerException when __typename never appeared in the object.
    return BRoleSceneFragment.VirtualBackground2(
      typename = typename!!,
      companyVirtualBackgroundFragment = companyVirtualBackgroundFragment
    )
  }

  fun write(
    writer: g_2,
    customScalarAdapters: i_2,
    `value`: BRoleSceneFragment.VirtualBackground2,
  ) {
    writer.q1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // No field name comes first, so this writes into the same object as __typename, matching the
    // read path.
    CompanyVirtualBackgroundAdapter.write(writer, customScalarAdapters,
        value.companyVirtualBackgroundFragment)
  }
}
