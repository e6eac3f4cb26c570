/*
 * Turns an UpdateSceneOverlaysMutation into the JSON of its request variables: the project
 * partition and scene id that pick the target, three lists of overlay inputs, and an updatedAt
 * date. Each list element goes through its own input adapter, wrapped by obj(), which writes the
 * braces around the element, and by list(), which writes the surrounding array.
 */
package app.collab.adapters



import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import app.collab.graphql.UpdateSceneOverlaysMutation
import app.graphql.ScalarAdapters
import app.graphql.adapter.CompanySymbolUpdateInputAdapter
import app.graphql.adapter.CollaborativeTeldeDexUpdateInputAdapter
import app.graphql.adapter.CollaborativeTextOverlayUpdateInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serializes the mutation's variables only; reading is not supported, so fromJson always throws
 * IllegalStateException.
 */
object SceneOverlaysInputAdapter: Adapter<UpdateSceneOverlaysMutation> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSceneOverlaysMutation {
		throw IllegalStateException("Input type used in output position")
	}

	/**
	 * Keys are written in a fixed order with no Optional checks, so every variable, including each
	 * list, is always sent. An empty list is written as an empty array.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSceneOverlaysMutation) {	
		writer.name("projectPartition")
		StringAdapter.toJson(writer, customScalarAdapters, value.projectPartition)

		writer.name("sceneId")
		ScalarAdapters.objectIdAdapter.toJson(writer, customScalarAdapters, value.sceneId)

		writer.name("textOverlays")
		// list() is used here without nullable(), so both this list and its elements go through
		// non-null adapters.
		CollaborativeTextOverlayUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.textOverlays)

		writer.name("lowerThirds")
		CollaborativeTeldeDexUpdateInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.lowerThirds)

		writer.name("symbolOverlays")
		// Unlike textOverlays and lowerThirds, symbolOverlays has an extra nullable layer; keep this
		// nesting in step with the type of value.symbolOverlays.
		CompanySymbolUpdateInputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.symbolOverlays)

		writer.name("updatedAt")
		// The date is encoded by the shared dateAdapter, so its JSON form is whatever that adapter
		// produces.
		ScalarAdapters.dateAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
	}
}
