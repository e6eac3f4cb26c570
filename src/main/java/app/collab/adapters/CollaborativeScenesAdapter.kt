/*
 * Converts GetProjectSceneIdsQuery response data, a required list of scene objects that each hold
 * only an _id, between JSON and Kotlin. SceneIdAdapter handles one scene, obj() wraps it in a JSON
 * object and list() in a JSON array. The reader therefore walks the array and builds one
 * CollaborativeScene per element.
 */
package app.collab.adapters


import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.GetProjectSceneIdsQuery
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollaborativeScenesAdapter : Adapter<GetProjectSceneIdsQuery.Data> {
    val RESPONSE_NAMES = listOf("collaborativeScenes")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectSceneIdsQuery.Data) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProjectSceneIdsQuery.Data {
        var `collaborativeScenes`: List<GetProjectSceneIdsQuery.CollaborativeScene>? = null
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            `collaborativeScenes` = SceneIdAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }

        // Unlike the nullable project fields in the other data adapters, collaborativeScenes is
        // not wrapped in nullable(), and the !! throws if the key never appears.
        return GetProjectSceneIdsQuery.Data(
            `collaborativeScenes` = `collaborativeScenes`!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProjectSceneIdsQuery.Data) {
        writer.name("collaborativeScenes")
        SceneIdAdapter.obj().list().toJson(writer, customScalarAdapters, value.`collaborativeScenes`)
    }
}
