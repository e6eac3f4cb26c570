/*
 * Lists the _id of every collaborativeScene whose _partition equals the given partition. The
 * partition goes out as the only variable through the variables adapter, the companion supplies
 * the query text, and the scenes adapter parses the reply into Data. Unlike the project lookups,
 * collaborativeScenes is typed as a non-null list of non-null items, so Data represents a
 * partition with no scenes as an empty list, not null.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import app.collab.adapters.CollaborativeScenesAdapter
import app.collab.adapters.GetProjectSceneIdsVariablesAdapter
import org.mongodb.kbson.BsonObjectId

data class GetProjectSceneIdsQuery(val partition: String) : Query<GetProjectSceneIdsQuery.Data> {

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = GetProjectSceneIdsVariablesAdapter.toJson(writer, customScalarAdapters, this)


    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        CollaborativeScenesAdapter.obj()

    // Operation id
    override fun id(): String = "4ca733873ac699906f91ea76adaf39fc19db52877306fb5599fe8cf550e3bb4b"

    override fun document(): String = document

    override fun name(): String {
        // The operation name starts with a lowercase letter, exactly as it is written in the
        // document text.
        return "getProjectSceneIds"
    }

    /**
     * Declares collaborativeScenes, of type CollaborativeScene, as the root selection, the same
     * field the document reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
        .selections(listOf(CompiledField.Builder("collaborativeScenes", ObjectType.Builder("CollaborativeScene").build()).build())).build()

    data class CollaborativeScene(val _id: BsonObjectId)

    data class Data(val collaborativeScenes: List<CollaborativeScene>) :
        Query.Data

    companion object {
        val document: String
            get() = """query getProjectSceneIds(${"$"}partition: String!) { collaborativeScenes(query: { _partition: ${"$"}partition } ) { _id } }"""
    }
}
