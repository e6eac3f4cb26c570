/*
 * Describes one GraphQL mutation that renames the project whose _partition matches
 * project_partition, writing new_name to both its title and name fields and stamping updatedAt.
 * RenameProjectInputAdapter writes the three constructor values as variables, the document is sent
 * as text, and the data adapter reads the reply into Data, which holds only the updated project's
 * _id.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.RenameProjectInputAdapter
import app.collab.adapters.RenameProjectMutationDataAdapter
import java.util.Date
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

data class RenameProjectMutation (val project_partition: String, val new_name: String, val updatedAt: Date): Mutation<RenameProjectMutation.Data> {

    /**
     * Variable names written here must match the $-prefixed names declared in the document, since
     * GraphQL rejects variables the operation does not declare.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = RenameProjectInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = RenameProjectMutationDataAdapter.obj()

    // Operation identifier
    override fun id(): String = "993a04a48381e3ef797ac8b1c52a37bedf44f1d3f764b15dd3f5536e914e047c"
    /**
     * Returns the companion's text, so the instance and any code reading
     * RenameProjectMutation.document see the same operation.
     */
    override fun document(): String = RenameProjectMutation.document

    override fun name(): String = "RenameProject"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    public companion object {
        // The backslashes stop Kotlin from interpolating $, so the GraphQL variable references
        // reach the server literally; title and name both receive the one new_name value.
        public val document: String
            get() = "mutation RenameProject(\$project_partition: String!, \$new_name: String!, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$project_partition } , set: { title: \$new_name name: \$new_name updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * updateOneCollaborativeProject is nullable, so a reply without an updated project still
     * decodes, and callers must check for null before reading _id.
     */
    data class Data(

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Mutation.Data

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
