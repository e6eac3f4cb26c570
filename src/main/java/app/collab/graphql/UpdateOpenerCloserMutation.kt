/*
 * Sends one GraphQL mutation that rewrites a scene's takes, selected take, name and title from the
 * given values. In the same request, it writes updatedAt on the project found by _partition.
 * serializeVariables hands the whole object to its variables adapter. adapter returns
 * CollabUpdateAdapter wrapped with obj() to read the reply into Data, whose two nullable members
 * carry only _id values. Equality and hashing cover all six variables and each response field.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.CollabUpdateAdapter
import app.collab.adapters.UpdateOpenerCloserMutationVariablesAdapter
import app.collab.input.CollaborativeSceneTakeUpdateInput
import com.apollographql.apollo3.api.Optional
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * takes and its elements must be non-null, matching [CollaborativeSceneTakeUpdateInput!]! in
 * operationText. selectedTake is the one nullable variable, so it is an Optional that can be
 * absent or present with null. name feeds two scene fields.
 */
public class UpdateOpenerCloserMutation(
  public val partition: String,
  public val sceneId: BsonObjectId,
  public val takes: List<CollaborativeSceneTakeUpdateInput>,
  public val selectedTake: Optional<CollaborativeSceneTakeUpdateInput?>,
  public val name: String,
  public val updatedAt: Date,
) : Mutation<UpdateOpenerCloserMutation.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives this entire object, and customScalarAdapters is passed through
    // unchanged.
    UpdateOpenerCloserMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun adapter(): Adapter<Data> = 
    CollabUpdateAdapter.obj()

  // Operation id.
  override fun id(): String =
      "9db25994b1bed9568fb4601b3454e01eb57b3b2c6f40b7082568cc71306c0677"

  // Operation document.
  override fun document(): String = operationText()

  override fun name(): String = "UpdateOpenerCloser"

    /**
     * Lists the scene field and then the project field, in the same order as the top-level fields
     * in operationText.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateOpenerCloserMutation) return false
    if (partition != other.partition) return false
    if (sceneId != other.sceneId) return false
    // List equality is element by element in order, using each input's equals. The same takes in
    // another order make a different mutation.
    if (takes != other.takes) return false
    if (selectedTake != other.selectedTake) return false
    if (name != other.name) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  override fun hashCode(): Int {
    var result = partition.hashCode()
    result = 31 * result + sceneId.hashCode()
    // The list hash depends on element order, just as equality does.
    result = 31 * result + takes.hashCode()
    result = 31 * result + selectedTake.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString():
      String = "UpdateOpenerCloserMutation(partition=$partition, sceneId=$sceneId, takes=$takes, selectedTake=$selectedTake, name=$name, updatedAt=$updatedAt)"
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

    /**
     * A null member adds 0. For example, Data(null, project) hashes to 31*0 + the project's hash.
     */
    override fun hashCode(): Int {
      var result = updateOneCollaborativeScene?.hashCode() ?: 0
      result = 31 * result + (updateOneCollaborativeProject?.hashCode() ?: 0)
      return result
    }

    override fun toString():
        String = "Data(updateOneCollaborativeScene=$updateOneCollaborativeScene, updateOneCollaborativeProject=$updateOneCollaborativeProject)"
  }

  /**
   * Unlike the other response types, _id here is also a public property, alongside the id getter.
   * Equality and hashing still use _id alone.
   */
  public class UpdateOneCollaborativeScene(
    val _id: BsonObjectId,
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

  /**
   * Holds the project _id returned by the second update, readable both as _id and through id.
   */
  public class UpdateOneCollaborativeProject(
    val _id: BsonObjectId,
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
     * $name is written to both name and title of the scene, so the two always receive the same
     * string. The scene is found by _id, and the project by _partition. Each update returns only
     * _id.
     */
    public fun operationText(): String = 
      "mutation UpdateOpenerCloser(\$partition: String!, \$sceneId: ObjectId!, \$takes: [CollaborativeSceneTakeUpdateInput!]!, \$selectedTake: CollaborativeSceneTakeUpdateInput, \$name: String!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { takes: \$takes selectedTake: \$selectedTake name: \$name title: \$name } ) { _id } updateOneCollaborativeProject(query: { _partition: \$partition } , set: { updatedAt: \$updatedAt } ) { _id } }"
  }
}
