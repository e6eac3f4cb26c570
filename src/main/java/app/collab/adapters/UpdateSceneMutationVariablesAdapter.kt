/*
 * Writes the variables of UpdateSceneMutation in a fixed order: the project partition string, the
 * scene's ObjectId, the scene changes as a nested input object, and the update date. Each value
 * goes through the adapter for its type, with ScalarAdapters supplying the ObjectId and date
 * conversions. fromJson throws, as these are inputs only.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.collab.graphql.UpdateSceneMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeSceneUpdateInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSceneMutationVariablesAdapter : Adapter<UpdateSceneMutation> {
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneMutation) {
        writer.name("projectPartition")
        StringAdapter.toJson(writer, customScalarAdapters, value.projectPartition)
        writer.name("sceneId")
        ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)
        writer.name("scene")
        // obj() wraps the update input in its own braces, so its fields nest under "scene".
        CollaborativeSceneUpdateInputAdapter.obj().toJson(writer, customScalarAdapters, value.scene)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneMutation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneMutation) {
        write(writer, customScalarAdapters, value)
    }
}
