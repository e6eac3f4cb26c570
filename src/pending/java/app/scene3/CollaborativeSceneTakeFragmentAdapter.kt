package app.scene3

import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.collab.model.ScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink
import java.util.Date

object CollaborativeSceneTakeFragmentAdapter : Invoker<CollaborativeSceneTakeFragment> {

    /**
     * Positions matter: each index handled in execute maps to the name at that position here.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf(
            "contentType",
            "createdAt",
            "fileName",
            "id",
            "leftVideoTrim",
            "rightVideoTrim",
            "urlDetails",
            "deleted"
        )

    override fun dispatch(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeFragment
    ) {
        writer.writeFragment(customScalarAdapters, value)
    }

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CollaborativeSceneTakeFragment {
        var contentType: String? = null
        var createdAt: Date? = null
        var fileName: String? = null
        var id: String? = null
        var leftVideoTrim: Double? = null
        var rightVideoTrim: Double? = null
        var urlDetails: CollaborativeSceneTakeFragment.UrlDetails? = null
        var deleted: Boolean? = null

        // Fields may come in any order. The loop stops when selectName returns an index with no
        // branch. A repeated field overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentType = ScalarAdapters.nullableStringAdapter.execute(reader, customScalarAdapters)
                // Dates use the adapter from app.graphql.ScalarAdapters, not the imported
                // ScalarAdapters.
                1 -> createdAt = app.graphql.ScalarAdapters.getDateAdapter().execute(reader, customScalarAdapters)
                2 -> fileName = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                3 -> id = ScalarAdapters.stringAdapter.execute(reader, customScalarAdapters)
                4 -> leftVideoTrim = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters)
                5 -> rightVideoTrim = ScalarAdapters.doubleAdapter.execute(reader, customScalarAdapters)
                // urlDetails is read as an object by ItemDataAdapter. A JSON null yields null.
                6 -> urlDetails = ScalarAdapters.nullable(ScalarAdapters.objectAdapter(ItemDataAdapter, true)).execute(reader, customScalarAdapters)
                7 -> deleted = ScalarAdapters.nullableBooleanAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException when createdAt, fileName, id or either trim was never read.
        // The nullable fields stay null.
        return CollaborativeSceneTakeFragment(
            contentType = contentType,
            createdAt = createdAt!!,
            fileName = fileName!!,
            id = id!!,
            leftVideoTrim = leftVideoTrim!!,
            rightVideoTrim = rightVideoTrim!!,
            urlDetails = urlDetails,
            deleted = deleted
        )
    }

    /**
     * Writes every field, nulls included, under the names in RESPONSE_NAMES, so execute can read
     * the output back.
     */
    fun JsonSink.writeFragment(
        customScalarAdapters: CustomScalarAdapters,
        value: CollaborativeSceneTakeFragment
    ) {
        name("contentType")
        ScalarAdapters.nullableStringAdapter.dispatch(this, customScalarAdapters, value.contentType)

        name("createdAt")
        app.graphql.ScalarAdapters.getDateAdapter().dispatch(this, customScalarAdapters, value.createdAt)

        name("fileName")
        ScalarAdapters.stringAdapter.dispatch(this, customScalarAdapters, value.fileName)

        name("id")
        ScalarAdapters.stringAdapter.dispatch(this, customScalarAdapters, value.id)

        name("leftVideoTrim")
        ScalarAdapters.doubleAdapter.dispatch(this, customScalarAdapters, value.leftVideoTrim)

        name("rightVideoTrim")
        ScalarAdapters.doubleAdapter.dispatch(this, customScalarAdapters, value.rightVideoTrim)

        name("urlDetails")
        ScalarAdapters.nullable(ScalarAdapters.objectAdapter(ItemDataAdapter, true)).dispatch(this, customScalarAdapters, value.urlDetails)

        name("deleted")
        ScalarAdapters.nullableBooleanAdapter.dispatch(this, customScalarAdapters, value.deleted)
    }
}
