/*
 * Sends one GraphQL mutation that finds a project by its _partition and writes both its logo and
 * its updatedAt. The runtime reads the variables through serializeVariables and the text through
 * document. It parses the reply with the Data adapter into a Data holding the project's _id, or
 * null. Equality and hashing of the mutation cover all three variables, so requests with the same
 * values compare equal.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateLogoMutationVariablesAdapter
import app.collab.adapters.UpdateLogoMutationDataAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * new_logo is an Optional because $new_logo is the one nullable variable in operationText.
 * Optional keeps "absent" apart from "present with null", and the variables adapter decides how
 * each case is written.
 */
public class UpdateLogoMutation(
  public val project_partition: String,
  public val new_logo: Optional<String?>,
  public val updatedAt: Date,
) : Mutation<UpdateLogoMutation.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateLogoMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = 
    UpdateLogoMutationDataAdapter.obj()

  // Operation id.
  override fun id(): String =
      "759397c1de845e68894fdf4690442c9fb4a01589557bda56f7243fb7849c7018"

  // Operation document.
  override fun document(): String = operationText()

  override fun name(): String = "UpdateLogo"

    /**
     * Lists only the single top-level field of operationText under a data object of type Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateLogoMutation) return false
    if (project_partition != other.project_partition) return false
    // Optional values compare by state and content, so Absent and Present(null) are different
    // mutations.
    if (new_logo != other.new_logo) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * With field hashes p, l and u, the result is (p*31 + l)*31 + u, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = project_partition.hashCode()
    result = 31 * result + new_logo.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString():
      String = "UpdateLogoMutation(project_partition=$project_partition, new_logo=$new_logo, updatedAt=$updatedAt)"
  public class Data(
    public val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateOneCollaborativeProject != other.updateOneCollaborativeProject) return false
      return true
    }

    /**
     * A null project yields 0, matching the null branch of equals.
     */
    override fun hashCode(): Int = updateOneCollaborativeProject?.hashCode() ?: 0

    override fun toString():
        String = "Data(updateOneCollaborativeProject=$updateOneCollaborativeProject)"
  }

  /**
   * Wraps the returned project _id, which stays private behind id. Two instances are equal when
   * their _id values are equal.
   */
  public class UpdateOneCollaborativeProject(
    private val _id: BsonObjectId,
  ) {
    public val id: BsonObjectId
      get() = _id

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateOneCollaborativeProject) return false
      if (_id != other._id) return false
      return true
    }

    override fun hashCode(): Int = _id.hashCode()

    override fun toString():
        String = "UpdateOneCollaborativeProject(_id=$_id)"
  }
  public companion object {
    /**
     * One top-level update sets both logo and updatedAt on the project selected by
     * $project_partition and returns only its _id.
     */
    public fun operationText(): String = 
      "mutation UpdateLogo(\$project_partition: String!, \$new_logo: String, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$project_partition } , set: { logo: \$new_logo updatedAt: \$updatedAt } ) { _id } }"
  }
}
