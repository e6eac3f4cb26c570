package app.scene3

import com.apollographql.apollo3.api.Adapter
import app.collab.model.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ItemDataAdapter : Adapter<CollaborativeSceneTakeFragment.UrlDetails> {
    private val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CollaborativeSceneTakeFragment.UrlDetails {
        var typename: String? = null
        loop@ while (true) {
            // The loop stops at the first field other than __typename, so __typename is read only
            // when it comes first.
            when (reader.selectName(typenameFields)) {
                0 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // Rewind so the fragment adapter reads the whole object from its start, including fields
        // skipped above.
        reader.rewind()
        val collaborativeUrlDetailFragment = CollaborativeUrlDetailFragmentAdapter.fromJson(
            reader,
            customScalarAdapters
        )

        // Throws if __typename was missing or came after another field.
        return CollaborativeSceneTakeFragment.UrlDetails(
            __typename = typename!!,
            collaborativeUrlDetailFragment = collaborativeUrlDetailFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeFragment.UrlDetails
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename
        )
        // The fragment adapter writes its fields into the same object, after __typename.
        CollaborativeUrlDetailFragmentAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.collaborativeUrlDetailFragment
        )
    }
}
