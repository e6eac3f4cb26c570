package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object CollaborativeUrlDetailFragmentAdapter : b_2<CollaborativeUrlDetailFragment> {
    private val fieldNames = listOf("type", "url")

    /**
     * type and url are both required. If either is still null after the loop, the !! throws
     * NullPointerException.
     */
    override fun b(reader: f_2, customScalarAdapters: i_2): CollaborativeUrlDetailFragment {
        var type: String? = null
        var url: String? = null
        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> type = d_2.a.b(reader, customScalarAdapters)
                1 -> url = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return CollaborativeUrlDetailFragment(type = type!!, url = url!!)
    }

    /**
     * Writes type then url, the same order as fieldNames, and neither may be null.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: i_2,
        value: CollaborativeUrlDetailFragment
    ) {
        writer.q1("type")
        d_2.a.a(writer, customScalarAdapters, value.type)
        writer.q1("url")
        d_2.a.a(writer, customScalarAdapters, value.url)
    }
}
