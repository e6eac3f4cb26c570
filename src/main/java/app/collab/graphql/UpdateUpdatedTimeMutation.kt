package app.collab.graphql

import app.collab.adapters.ProjectPartitionInputAdapter
import app.collab.adapters.UpdateProjectDataAdapter2
import java.util.Date
import org.mongodb.kbson.BsonObjectId

data class UpdateUpdatedTimeMutation(

    val project_partition: String,

    val updatedAt: Date
) : qc.q_2<UpdateUpdatedTimeMutation.Data> {

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2
    ) = ProjectPartitionInputAdapter.writeValue(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun b(): qc.b_2<Data> =
        qc.d_2.d(UpdateProjectDataAdapter2, false, 1, null)

    // Operation id
    override fun c(): String = "3a05f1f903c00f0ca27ee62569d68514717cb27e8135bf387efe1dd7be65a680"

    override fun d(): String = document

    override fun name(): String {
        return "UpdateUpdatedTime"
    }

    /**
     * The field is nullable, so callers must handle a null project result.
     */
    data class Data(val updateOneCollaborativeProject: UpdateOneCollaborativeProject?) :
        qc.t_2.a_2

    data class UpdateOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * This variable is named project_partition, unlike partition in the other operations. It
         * matches the project by _partition and sets only updatedAt.
         */
        val document: String
            get() = """mutation UpdateUpdatedTime(${"$"}project_partition: String!, ${"$"}updatedAt: DateTime!) { updateOneCollaborativeProject(query: { _partition: ${"$"}project_partition } , set: { updatedAt: ${"$"}updatedAt } ) { _id } }"""

    }
}
