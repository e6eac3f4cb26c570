/*
 * Reads one collaborativeProject, matched on its _partition, and returns only its updatedAt. The
 * partition goes out as the single $partition variable through the variables adapter, and the
 * companion's document is the query text. The project data adapter parses the reply into Data.
 * Both the project and its updatedAt are nullable, so callers must handle a missing project as
 * well as a project with no timestamp.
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
import app.collab.adapters.CollaborativeProjectDataAdapter
import app.collab.adapters.GetLastUpdatedTimeVariablesAdapter
import java.util.Date

/**
 * Gets the last updated time of the CollaborativeProject document.
 */
data class GetLastUpdatedTimeQuery(val partition: String) : Query<GetLastUpdatedTimeQuery.Data> {


    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = GetLastUpdatedTimeVariablesAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        CollaborativeProjectDataAdapter.obj()

    // Operation id
    override fun id(): String = "1fbb8451acc6258026c2d7efd79cce32bcd62342d94c924e36d6d80353cfeb84"

    override fun document(): String = document

    override fun name(): String {
        return "GetLastUpdatedTime"
    }

    /**
     * Mirrors the single top-level field of the document, collaborativeProject, under the Query
     * root type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
        .selections(listOf(CompiledField.Builder("collaborativeProject", ObjectType.Builder("CollaborativeProject").build()).build())).build()

    data class CollaborativeProject(val updatedAt: Date?)

    data class Data(
        val collaborativeProject: CollaborativeProject?
    ) :
        Query.Data

    companion object {
        /**
         * The ${"$"} template emits a literal dollar sign, so the text that is sent holds
         * $partition as a GraphQL variable.
         */
        val document: String
            get() = """query GetLastUpdatedTime(${"$"}partition: String!) { collaborativeProject(query: { _partition: ${"$"}partition } ) { updatedAt } }"""

    }
}
