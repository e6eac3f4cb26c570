package app.collab.adapters

import app.collab.graphql.UpdateSceneOverlaysMutation
import app.collab.model.ScalarAdapters
import app.graphql.adapter.ClipInputAdapter
import app.graphql.adapter.FilterInputAdapter
import app.graphql.adapter.OverlayInputAdapter
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.graphql.json.f_2
import app.graphql.json.g_2

/**
 * Serializes the mutation's variables only; reading is not supported, so b always throws
 * IllegalStateException.
 */
object SceneOverlaysInputAdapter: b_2<UpdateSceneOverlaysMutation> {
	override fun b(reader: f_2, customScalarAdapters: i_2): UpdateSceneOverlaysMutation {
		throw IllegalStateException("Input type used in output position")
	}

	override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateSceneOverlaysMutation) {	
		writer.q1("projectPartition")
		d_2.a.a(writer, customScalarAdapters, value.projectPartition)

		writer.q1("sceneId")
		ScalarAdapters.objectIdAdapter.a(writer, customScalarAdapters, value.sceneId)

		writer.q1("textOverlays")
		d_2.a(d_2.d(OverlayInputAdapter)).d(writer, customScalarAdapters, value.textOverlays)

		writer.q1("lowerThirds")
		d_2.a(d_2.d(FilterInputAdapter)).d(writer, customScalarAdapters, value.lowerThirds)

		writer.q1("symbolOverlays")
		// Unlike textOverlays and lowerThirds, symbolOverlays has an extra d_2.b layer; keep this
		// nesting in step with the type of value.symbolOverlays.
		d_2.a(d_2.b(d_2.d(ClipInputAdapter))).d(writer, customScalarAdapters, value.symbolOverlays)

		writer.q1("updatedAt")
		ScalarAdapters.dateAdapter.a(writer, customScalarAdapters, value.updatedAt)
	}
}
