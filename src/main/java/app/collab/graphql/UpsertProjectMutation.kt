/*
 * Inserts a collaborative project built from the given CollaborativeProjectInsertInput and returns
 * the new document's _id. The whole input object goes out as the single $project variable through
 * the variables adapter. The document passes that variable unchanged as the data argument of
 * insertOneCollaborativeProject, with no query or update argument. The reply is parsed into Data,
 * whose one nullable field holds the returned _id.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import app.collab.adapters.UpsertProjectMutationDataAdapter
import app.collab.adapters.UpsertProjectVariablesAdapter
import app.collab.input.CollaborativeProjectInsertInput
import org.mongodb.kbson.BsonObjectId

data class UpsertProjectMutation(val project: CollaborativeProjectInsertInput) : Mutation<UpsertProjectMutation.Data> {

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = UpsertProjectVariablesAdapter.toJson(writer, customScalarAdapters, this)


    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        UpsertProjectMutationDataAdapter.obj()

    // Operation id
    override fun id(): String = "58e2d00bb1ce7b53499c7d5d35ec1df83bbae00784a4e68667cbc9dea6d371b0"

    override fun document(): String = document

    override fun name(): String {
        // The lowercase name "upsertProject" is the same name declared in the document text.
        return "upsertProject"
    }

    /**
     * Mirrors insertOneCollaborativeProject, the only top-level field the document selects.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("insertOneCollaborativeProject", ObjectType.Builder("InsertOneCollaborativeProject").build()).build())).build()

    data class Data(
        val insertOneCollaborativeProject: InsertOneCollaborativeProject?
    ) : Mutation.Data

    data class InsertOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * The ${"$"} template yields a literal dollar sign, and the trailing ! on
         * CollaborativeProjectInsertInput makes the $project variable required.
         */
        val document: String
            get() = """mutation upsertProject(${"$"}project: CollaborativeProjectInsertInput!) { insertOneCollaborativeProject(data: ${"$"}project) { _id } }"""
    }
}
