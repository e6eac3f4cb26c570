/*
 * Sends one GraphQL mutation that finds a project by its _partition and sets its backgroundSound
 * and updatedAt together. serializeVariables passes the whole object to the variables adapter. The
 * runtime parses the reply through the Data adapter into a Data whose single nullable member
 * carries the project's _id. equals and hashCode cover every variable, so identical requests
 * compare and hash alike.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateMusicMutationVariablesAdapter
import app.collab.adapters.UpdateMusicMutationDataAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * newMusic is the value stored as backgroundSound. It is an Optional because $newMusic is declared
 * nullable, and an Absent value is a different state from Present(null).
 */
public class UpdateMusicMutation(
  public val project_partition: String,
  public val newMusic: Optional<String?>,
  public val updatedAt: Date,
) : Mutation<UpdateMusicMutation.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateMusicMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = 
    UpdateMusicMutationDataAdapter.obj()

  // Operation id.
  override fun id(): String =
      "a36b83222b9c81861f678a55ba487fb1c0195d90cf45d32baacb194a9aa30221"

  // Operation document.
  override fun document(): String = operationText()

  override fun name(): String = "UpdateMusic"

    /**
     * Lists the single top-level field of operationText, updateOneCollaborativeProject, under a
     * data object of type Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateMusicMutation) return false
    if (project_partition != other.project_partition) return false
    if (newMusic != other.newMusic) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * Fields are folded in declaration order with multiplier 31. With hashes p, m and u, the result
   * is (p*31 + m)*31 + u.
   */
  override fun hashCode(): Int {
    var result = project_partition.hashCode()
    result = 31 * result + newMusic.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString():
      String = "UpdateMusicMutation(project_partition=$project_partition, newMusic=$newMusic, updatedAt=$updatedAt)"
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
     * A null project contributes 0, so two empty responses hash the same.
     */
    override fun hashCode(): Int = updateOneCollaborativeProject?.hashCode() ?: 0

    override fun toString():
        String = "Data(updateOneCollaborativeProject=$updateOneCollaborativeProject)"
  }

  /**
   * Carries only the returned project _id, kept private and read through id. Equality and hashing
   * depend on it alone.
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
     * The escaped dollar signs stay literal GraphQL variables. newMusic is written into
     * backgroundSound, and updatedAt is written in the same set block.
     */
    public fun operationText(): String = 
      "mutation UpdateMusic(\$project_partition: String!, \$newMusic: String, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$project_partition } , set: { backgroundSound: \$newMusic updatedAt: \$updatedAt } ) { _id } }"
  }
}
