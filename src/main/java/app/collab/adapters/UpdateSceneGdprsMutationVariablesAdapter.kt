/*
 * Writes the variables of UpdateSceneGdprsMutation as four JSON fields in a fixed order:
 * projectPartition, sceneId, gdprs and updatedAt. The scene id and the timestamp go through the
 * custom scalar adapters in ScalarAdapters. gdprs is composed with obj().list() and no nullable(),
 * so neither the list nor its elements are written as null.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import app.collab.graphql.UpdateSceneGdprsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.CollaborativeSceneTakeUpdateInputAdapter

/**
 * Input-only adapter for the GDPR update variables. fromJson always throws IllegalStateException.
 */
object UpdateSceneGdprsMutationVariablesAdapter : Adapter<UpdateSceneGdprsMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneGdprsMutation {
    error("Input type used in output position")
  }


  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneGdprsMutation) {
    writer.name("projectPartition")
    // Every field is written unconditionally, since none of these variables is wrapped in
    // Optional.
    StringAdapter.toJson(writer, customScalarAdapters, value.projectPartition)

    writer.name("sceneId")
    // The scene id is written through objectIdAdapter instead of as a raw string.
    ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)

    // The value becomes a JSON array with one object per element, and an empty list gives [].
    writer.name("gdprs")
    // The list goes through list().toJson, and each element uses the input adapter.
    CollaborativeSceneTakeUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.gdprs)

    writer.name("updatedAt")
    // The date adapter sets the JSON form of updatedAt.
    ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
