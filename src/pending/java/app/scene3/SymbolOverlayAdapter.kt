package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object SymbolOverlayAdapter : b_2<SceneFragment.SymbolOverlay2> {
    private val fieldNames = listOf("__typename")

    /**
     * The loop keeps only __typename, and the symbol's own fields come from the second read. A
     * missing __typename makes the !! throw.
     */
    override fun b(reader: f_2, customScalarAdapters: i_2): SceneFragment.SymbolOverlay2 {
        var __typename: String? = null
        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> __typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val companySymbolFragment = AssetFragmentAdapter.b(reader, customScalarAdapters)
        return SceneFragment.SymbolOverlay2(__typename!!, companySymbolFragment)
    }

    /**
     * Both b and a go through AssetFragmentAdapter, so the two must stay paired. Its fields are
     * written flat after __typename.
     */
    override fun a(writer: g_2, customScalarAdapters: i_2, value: SceneFragment.SymbolOverlay2) {
        writer.q1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        AssetFragmentAdapter.a(writer, customScalarAdapters, value.companySymbolFragment)
    }
}
