/*
 * Sends one GraphQL mutation that sets a scene's withSound flag and also writes updatedAt on the
 * project, in the same request. The Apollo runtime gets the variables from serializeVariables, the
 * request text from document and the response reader from adapter. It parses the reply into Data,
 * whose two nullable members each hold only the _id of a record the mutation returned. equals,
 * hashCode and toString give the mutation and each response type value semantics over their
 * fields.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateEnableSoundMutationVariablesAdapter
import app.collab.adapters.UpdateEnableSoundMutationDataAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * All four values are non-null and map one to one onto the required variables in operationText.
 * sceneId picks the scene by _id, and enableSound becomes its withSound. partition picks the
 * project by _partition, which receives updatedAt.
 */
public class UpdateEnableSoundMutation(
  public val partition: String,
  public val sceneId: BsonObjectId,
  public val enableSound: Boolean,
  public val updatedAt: Date,
) : Mutation<UpdateEnableSoundMutation.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateEnableSoundMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = 
    UpdateEnableSoundMutationDataAdapter.obj()

  // Operation id.
  override fun id(): String =
      "708dbaa2c99a66e8935f37ecde00dd3d0dbb5ff7e9f975af2d60f4ac286ad2e7"

  // Operation document.
  override fun document(): String = operationText()

  override fun name(): String = "UpdateEnableSound"

    /**
     * Lists for the runtime only the two top-level fields of operationText, in the same order,
     * under a data object of type Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  /**
   * Two mutations are equal only when all four variables are equal. updatedAt compares as a Date
   * instant, so values one millisecond apart make different mutations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateEnableSoundMutation) return false
    if (partition != other.partition) return false
    if (sceneId != other.sceneId) return false
    if (enableSound != other.enableSound) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * Fields are folded in declaration order with multiplier 31, and enableSound counts as 1 or 0.
   * With field hashes p, s and u and enableSound true, the result is ((p*31 + s)*31 + 1)*31 + u,
   * wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = partition.hashCode()
    result = 31 * result + sceneId.hashCode()
    result = 31 * result + (if (enableSound) 1 else 0)
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString():
      String = "UpdateEnableSoundMutation(partition=$partition, sceneId=$sceneId, enableSound=$enableSound, updatedAt=$updatedAt)"
  public class Data(
    public val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,
    public val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateOneCollaborativeScene != other.updateOneCollaborativeScene) return false
      if (updateOneCollaborativeProject != other.updateOneCollaborativeProject) return false
      return true
    }

    override fun hashCode(): Int {
      // A null member adds 0, so Data(null, null) hashes to 0.
      var result = updateOneCollaborativeScene?.hashCode() ?: 0
      result = 31 * result + (updateOneCollaborativeProject?.hashCode() ?: 0)
      return result
    }

    override fun toString():
        String = "Data(updateOneCollaborativeScene=$updateOneCollaborativeScene, updateOneCollaborativeProject=$updateOneCollaborativeProject)"
  }

  /**
   * Keeps the returned scene _id private and exposes it through id. Equality and hashing use _id
   * alone.
   */
  public class UpdateOneCollaborativeScene(
    private val _id: BsonObjectId,
  ) {
    public val id: BsonObjectId
      get() = _id

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateOneCollaborativeScene) return false
      if (_id != other._id) return false
      return true
    }

    override fun hashCode(): Int = _id.hashCode()

    override fun toString():
        String = "UpdateOneCollaborativeScene(_id=$_id)"
  }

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
     * The dollar signs are escaped so the string holds literal GraphQL variable references rather
     * than Kotlin templates. Both top-level fields run in one request, and each selects only _id.
     */
    public fun operationText(): String = 
      "mutation UpdateEnableSound(\$partition: String!, \$sceneId: ObjectId!, \$enableSound: Boolean!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { withSound: \$enableSound } ) { _id } updateOneCollaborativeProject(query: { _partition: \$partition } , set: { updatedAt: \$updatedAt } ) { _id } }"
  }
}
