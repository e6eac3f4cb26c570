package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object UrlDetailsAdapter : b_2<BRoleSceneFragment.PlaceholderImageUrl> {
    private val fieldNames = listOf("__typename")

    /**
     * The loop keeps only __typename; type and url come from the second read after the rewind. A
     * missing __typename makes the !! below throw.
     */
    override fun b(reader: f_2, customScalarAdapters: i_2): BRoleSceneFragment.PlaceholderImageUrl {
        var __typename: String? = null
        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> __typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val collaborativeUrlDetailFragment = CollaborativeUrlDetailFragmentAdapter.b(reader, customScalarAdapters)
        return BRoleSceneFragment.PlaceholderImageUrl(__typename!!, collaborativeUrlDetailFragment)
    }

    /**
     * The fragment's fields go into this same object beside __typename, under no key of their own.
     * This matches b, which reads them from the rewound object.
     */
    override fun a(writer: g_2, customScalarAdapters: i_2, value: BRoleSceneFragment.PlaceholderImageUrl) {
        writer.q1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        CollaborativeUrlDetailFragmentAdapter.a(writer, customScalarAdapters, value.collaborativeUrlDetailFragment)
    }
}
