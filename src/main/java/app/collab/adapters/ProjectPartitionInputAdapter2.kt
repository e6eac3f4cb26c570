package app.collab.adapters

import app.collab.graphql.UpdateMusicMutation
import app.collab.model.ScalarAdapters
import app.collab.model.b_2
import app.collab.model.d_2
import app.collab.model.i_2
import app.collab.model.v_2
import app.graphql.json.f_2
import app.graphql.json.g_2

object ProjectPartitionInputAdapter2: b_2<UpdateMusicMutation> {
    override fun b(reader: f_2, customScalarAdapters: i_2): UpdateMusicMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: i_2, value: UpdateMusicMutation) {	
        // This key is written as "project_partition", in snake case, unlike the camel-case keys of
        // the other inputs.
        writer.q1("project_partition")
        d_2.a.a(writer, customScalarAdapters, value.partition)

        // newMusic is only written when a value is present
        if (value.newMusic is v_2.c_2) {
            writer.q1("newMusic")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.newMusic)
        }

        // updatedAt is written whether or not newMusic was, so it is always present.
        writer.q1("updatedAt")
        ScalarAdapters.dateAdapter.a(writer, customScalarAdapters, value.updatedAt)
    }
}
