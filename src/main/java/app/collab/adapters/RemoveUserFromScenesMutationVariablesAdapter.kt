/*
 * Serializes the RemoveUserFromScenesMutation variables into JSON for the request, writing
 * projectPartitionValue, sceneId and userId in that order, each as a string through StringAdapter.
 * The adapter works only in the writing direction, and fromJson throws.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.collab.graphql.RemoveUserFromScenesMutation
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveUserFromScenesMutationVariablesAdapter : Adapter<RemoveUserFromScenesMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromScenesMutation) : Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromScenesMutation {
      // error throws IllegalStateException, so any attempt to read these variables back from JSON
      // fails immediately.
      error("Input type used in output position")
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromScenesMutation) {
        // All three keys are written unconditionally, and none of them is optional.
        writer.name("projectPartitionValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.`projectPartitionValue`)
        writer.name("sceneId")
        StringAdapter.toJson(writer, customScalarAdapters, value.`sceneId`)
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.`userId`)
    }
}
