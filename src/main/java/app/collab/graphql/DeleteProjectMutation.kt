/*
 * Builds a GraphQL request that deletes the project whose _partition equals project_partition and
 * asks back only its _id. The variables go out through the variables adapter, and the reply comes
 * back through the data adapter as Data.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.DeleteOneCollaborativeProjectDataAdapter
import app.collab.adapters.DeleteProjectMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.mongodb.kbson.BsonObjectId

/**
 * project_partition is the only variable, and the delete matches on it rather than on an object
 * id.
 */
data class DeleteProjectMutation(val project_partition: String) : Mutation<DeleteProjectMutation.Data> {
  override fun id(): String = "217d5cacee97a17fae89557ee6f9273794e736f1225f86f836da6d37b13de4d6"

  override fun document(): String = DOCUMENT

  override fun name(): String = "DeleteProject"

    /**
     * Must name the same single root field as DOCUMENT, or the declared shape and the sent text
     * disagree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("deleteOneCollaborativeProject", ObjectType.Builder("DeleteOneCollaborativeProject").build()).build())).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    ) {
    DeleteProjectMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Decodes the reply into Data through the data adapter.
   */
  override fun adapter(): Adapter<Data> = DeleteOneCollaborativeProjectDataAdapter.obj()

  /**
   * Nullable, so callers must handle a reply that carries no deleted project.
   */
  data class Data(
    val deleteOneCollaborativeProject: DeleteOneCollaborativeProject?,
    ) : Mutation.Data

  data class DeleteOneCollaborativeProject(
    val _id: BsonObjectId,
    )

  companion object {
    /**
     * Each ${"$"} becomes a literal dollar sign, and the query filters on _partition, not on _id.
     */
    val DOCUMENT: String
      get() =
        "mutation DeleteProject(${"$"}project_partition: String!) { deleteOneCollaborativeProject(query: { _partition: ${"$"}project_partition } ) { _id } }"
  }
}
