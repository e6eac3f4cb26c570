package app.collab.adapters

import app.collab.graphql.UpdateEnableLogoMutation
import app.collab.model.CustomScalarAdapters
import app.collab.model.Invoker
import app.graphql.json.JsonReader
import app.graphql.json.JsonSink

import org.mongodb.kbson.BsonObjectId

object ObjectIdAdapter : Invoker<UpdateEnableLogoMutation.UpdateEnableLogoScene> {
    private val RESPONSE_NAMES = listOf("_id")

    override fun execute(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateEnableLogoMutation.UpdateEnableLogoScene {
        var objectId: BsonObjectId? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The _id is read as a BSON ObjectId through the objectId scalar adapter, not as a
                // string.
                0 -> objectId = scalars.ScalarAdapters.objectIdAdapter.execute(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when _id never appeared in the object.
        return UpdateEnableLogoMutation.UpdateEnableLogoScene(
            objectId = objectId!!
        )
    }

    override fun writeValue(
        writer: JsonSink,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateEnableLogoMutation.UpdateEnableLogoScene
    ) {
        writer.name("_id")
        scalars.ScalarAdapters.objectIdAdapter.writeValue(writer, customScalarAdapters, value.objectId)
    }
}
