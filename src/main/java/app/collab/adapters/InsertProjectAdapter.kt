package app.collab.adapters

import app.collab.graphql.UpsertProjectMutation.Data
import app.collab.graphql.UpsertProjectMutation.InsertOneCollaborativeProject

object InsertProjectAdapter : qc.b_2<Data> {
    private val responseKeys = listOf("insertOneCollaborativeProject")

    override fun b(reader: uc.f_2, customScalarAdapters: qc.i_2): Data {
        var insertOneCollaborativeProject: InsertOneCollaborativeProject? = null
        loop@ while (true) {
            // Only index 0 is read here. Any other result ends the loop, and if the field never
            // appears, Data gets null.
            when (reader.b1(responseKeys)) {
                0 -> insertOneCollaborativeProject = qc.d_2.b(qc.d_2.d(InsertProjectRefAdapter, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(insertOneCollaborativeProject)
    }

    override fun a(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: uc.g_2, customScalarAdapters: qc.i_2, value: Data) {
        // The field name is written even when the value is null.
        writer.q1("insertOneCollaborativeProject")
        qc.d_2.b(qc.d_2.d(InsertProjectRefAdapter, false)).a(
            writer, customScalarAdapters, value.insertOneCollaborativeProject
        )
    }
}
