package app.collab.graphql

import app.collab.adapters.InsertProjectAdapter
import adapters.UpsertProjectVariablesAdapter
import app.collab.input.CollaborativeProjectInsertInput
import org.mongodb.kbson.BsonObjectId

data class UpsertProjectMutation(val project: CollaborativeProjectInsertInput) : qc.q_2<UpsertProjectMutation.Data> {

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2
    ) = UpsertProjectVariablesAdapter.write(writer, customScalarAdapters, this)


    // Adapter for the response data
    override fun b(): qc.b_2<Data> =
        qc.d_2.d(InsertProjectAdapter, false, 1, null)

    // Operation id
    override fun c(): String = "58e2d00bb1ce7b53499c7d5d35ec1df83bbae00784a4e68667cbc9dea6d371b0"

    override fun d(): String = document

    /**
     * This is lowercase to match the operation name declared in the document.
     */
    override fun name(): String {
        return "upsertProject"
    }

    /**
     * The result is nullable and carries only the new _id.
     */
    data class Data(
        val insertOneCollaborativeProject: InsertOneCollaborativeProject?
    ) : qc.t_2.a_2

    data class InsertOneCollaborativeProject(val _id: BsonObjectId)

    companion object {
        /**
         * The operation is named upsertProject, but the document issues
         * insertOneCollaborativeProject and passes the whole input object as data.
         */
        val document: String
            get() = """mutation upsertProject(${"$"}project: CollaborativeProjectInsertInput!) { insertOneCollaborativeProject(data: ${"$"}project) { _id } }"""
    }
}
