/*
 * Serializes the variables of InsertNewSceneMutation as four name/value pairs. These are the
 * partition string, the new scene and its project relation as nested input objects, and the update
 * date through ScalarAdapters.dateAdapter. The adapter only writes; fromJson throws, because these
 * variables are input and are never parsed from a response.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.collab.graphql.InsertNewSceneMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import app.graphql.adapter.CollaborativeProjectScenesRelationInputAdapter
import app.graphql.adapter.CollaborativeSceneInsertInputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InsertNewSceneMutationVariablesAdapter : Adapter<InsertNewSceneMutation> {
    @Suppress("MagicNumber")
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertNewSceneMutation) {
        writer.name("partition")
        StringAdapter.toJson(writer, customScalarAdapters, value.partition)
        writer.name("newScene")
        // obj() wraps the nested insert input in its own braces.
        CollaborativeSceneInsertInputAdapter.obj().toJson(writer, customScalarAdapters, value.newScene)
        writer.name("projectScenes")
        CollaborativeProjectScenesRelationInputAdapter.obj().toJson(writer, customScalarAdapters, value.projectScenes)
        writer.name("updatedAt")
        ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertNewSceneMutation {
        // error() throws IllegalStateException, so any attempt to read these variables from JSON
        // fails at once.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertNewSceneMutation) {
        write(writer, customScalarAdapters, value)
    }
}
