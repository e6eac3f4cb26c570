package app.collab.graphql

import app.collab.adapters.ProjectPartitionInputAdapter2
import app.collab.adapters.UpdateCollabProjectAdapter
import java.util.Date
import org.mongodb.kbson.BsonObjectId
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.collab.model.q_2
import app.collab.model.t_2
import app.collab.model.v_2
import app.graphql.json.g_2

/**
 * Updates one project, matched by _partition, writing backgroundSound and updatedAt together in
 * one set.
 */
public class UpdateMusicMutation(
  public val project_partition: String,
  public val newMusic: v_2,
  public val updatedAt: Date,
) : q_2 {
  // Writes the operation variables.
  override fun a(writer: g_2,
      customScalarAdapters: i_2) {
    // The adapter must write project_partition, newMusic and updatedAt to match the declared
    // variable names.
    ProjectPartitionInputAdapter2.write(writer, customScalarAdapters, this)
  }

  // Adapter for the response data.
  override fun b(): b_2 = 
    d_2.d(UpdateCollabProjectAdapter, false, 1, null)

  // Operation id.
  override fun c(): String =
      "a36b83222b9c81861f678a55ba487fb1c0195d90cf45d32baacb194a9aa30221"

  // Operation document.
  override fun d(): String = operationText()

  /**
   * Must equal the operation name inside operationText.
   */
  override fun name(): String = "UpdateMusic"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateMusicMutation) return false
    if (project_partition != other.project_partition) return false
    if (newMusic != other.newMusic) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * Each field folds in with multiplier 31, in declaration order. Keep this order consistent with
   * the checks in equals.
   */
  override fun hashCode(): Int {
    var result = project_partition.hashCode()
    result = 31 * result + newMusic.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString():
      String = "UpdateMusicMutation(project_partition=$project_partition, newMusic=$newMusic, updatedAt=$updatedAt)"
  /**
   * Null when the server returns no updated project.
   */
  public class Data(
    public val updateOneCollaborativeProject: UpdateOneCollaborativeProject?,
  ) : t_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateOneCollaborativeProject != other.updateOneCollaborativeProject) return false
      return true
    }

    override fun hashCode(): Int = updateOneCollaborativeProject?.hashCode() ?: 0

    override fun toString():
        String = "Data(updateOneCollaborativeProject=$updateOneCollaborativeProject)"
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
     * newMusic is declared as a nullable String and is stored as backgroundSound. The other two
     * variables are required. The \$ avoids Kotlin string templating.
     */
    public fun operationText(): String = 
      "mutation UpdateMusic(\$project_partition: String!, \$newMusic: String, \$updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: \$project_partition } , set: { backgroundSound: \$newMusic updatedAt: \$updatedAt } ) { _id } }"
  }
}
