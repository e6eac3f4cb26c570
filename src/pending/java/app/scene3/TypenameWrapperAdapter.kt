package app.scene3

import com.apollographql.apollo3.api.Adapter
import app.collab.model.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWrapperAdapter : Adapter<SceneFragment.TalvaLia> {
    private val TYPENAME_FIELDS = listOf("__typename")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.TalvaLia) {
        writeTypenameFragment(writer, customScalarAdapters, value)
    }

    /**
     * Only __typename is taken on this pass. The rewind then lets FragmentWithTextsAdapter read
     * the same object from its first field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SceneFragment.TalvaLia {
        var typename: String? = null
        while(true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object again
        reader.rewind()
        val collaborativeTeldeDexFragment = FragmentWithTextsAdapter.fromJson(reader, customScalarAdapters)

        // If the object had no __typename, typename!! throws here.
        return SceneFragment.TalvaLia(typename = typename!!, collaborativeTeldeDexFragment = collaborativeTeldeDexFragment)
    }

    /**
     * The fragment's fields go into the same object as __typename, with no nested object.
     */
    fun writeTypenameFragment(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SceneFragment.TalvaLia) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        FragmentWithTextsAdapter.writeValue(writer, customScalarAdapters, value.collaborativeTeldeDexFragment)
    }
}
