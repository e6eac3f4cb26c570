package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

object UrlDetailsAdapter5 : Invoker<ProjectUrlFragment.UrlDetails> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: ProjectUrlFragment.UrlDetails
    ) {
        writer.writeUrlDetails(customScalarAdapters, value)
    }

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProjectUrlFragment.UrlDetails {
        var typename: String? = null
        while (true) {
            // Loops until selectName returns anything but 0. Fields after __typename are left for
            // the fragment read that follows the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the same object
        reader.rewind()
        val projectFragment = ProjectAdapter.execute(reader, customScalarAdapters)

        // Throws NullPointerException if the object had no __typename.
        return ProjectUrlFragment.UrlDetails(
            __typename = typename!!,
            projectFragment = projectFragment
        )
    }

    fun JsonSink.writeUrlDetails(
        customScalarAdapters: CustomScalarAdapters,
        value: ProjectUrlFragment.UrlDetails
    ) {
        name("__typename")
        ScalarAdapters.stringAdapter.dispatch(this, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename, with no name of
        // their own. This mirrors how execute reads them back.
        ProjectAdapter.dispatch(
            this,
            customScalarAdapters,
            value.projectFragment
        )
    }

}
