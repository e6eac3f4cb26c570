package app.scene3

import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object UrlDetailsWrapperAdapter : b_2<BRoleSceneFragment.SelectedTake> {
    private val fieldNames = listOf("__typename")

    /**
     * The loop keeps only __typename, and the take's own fields come from the second read. A
     * missing __typename makes the !! throw.
     */
    override fun b(reader: f_2, customScalarAdapters: i_2): BRoleSceneFragment.SelectedTake {
        var __typename: String? = null
        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> __typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val collaborativeSceneTakeFragment = CollaborativeSceneTakeFragmentAdapter.b(reader, customScalarAdapters)
        return BRoleSceneFragment.SelectedTake(__typename!!, collaborativeSceneTakeFragment)
    }

    /**
     * The take fragment's fields are written flat into this object after __typename, matching how
     * b reads them from the rewound object.
     */
    override fun a(writer: g_2, customScalarAdapters: i_2, value: BRoleSceneFragment.SelectedTake) {
        writer.q1("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        CollaborativeSceneTakeFragmentAdapter.a(writer, customScalarAdapters, value.collaborativeSceneTakeFragment)
    }
}
