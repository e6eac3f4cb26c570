package app.scene3

import com.apollographql.apollo3.api.Adapter
import app.collab.model.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NodeDataAdapter : Adapter<SceneFragment.Gdpr> {
    private val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SceneFragment.Gdpr {
        var __typename: String? = null
        loop@ while (true) {
            // Only __typename is read here. Any other field name ends the loop, so __typename must
            // come first to be picked up.
            when (reader.selectName(
                typenameFields
            )) {
                0 -> __typename = StringAdapter.fromJson(
                    reader = reader,
                    customScalarAdapters = customScalarAdapters
                )
                else -> break@loop
            }
        }

        // Rewind so the fragment adapter parses the full object from the start.
        reader.rewind()
        val collaborativeSceneTakeFragment = CollaborativeSceneTakeFragmentAdapter.fromJson(
            reader = reader,
            customScalarAdapters = customScalarAdapters
        )

        // Fails with a null pointer error when __typename was not read above.
        return SceneFragment.Gdpr(
            __typename = __typename!!,
            collaborativeSceneTakeFragment = collaborativeSceneTakeFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SceneFragment.Gdpr
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.__typename
        )
        // The fragment adapter adds its own fields to the object already holding __typename.
        CollaborativeSceneTakeFragmentAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.collaborativeSceneTakeFragment
        )
    }
}
