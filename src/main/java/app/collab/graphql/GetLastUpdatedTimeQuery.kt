package app.collab.graphql

import app.collab.adapters.CollaborativeProjectDataAdapter
import adapters.GetLastUpdatedTimeVariablesAdapter
import java.util.Date

/**
 * Gets the last updated time of the CollaborativeProject document.
 */
data class GetLastUpdatedTimeQuery(val partition: String) : qc.x_2<GetLastUpdatedTimeQuery.Data> {


    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2
    ) = GetLastUpdatedTimeVariablesAdapter.write(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun b(): qc.b_2<Data> =
        qc.d_2.d(CollaborativeProjectDataAdapter, false, 1, null)

    // Operation id
    override fun c(): String = "1fbb8451acc6258026c2d7efd79cce32bcd62342d94c924e36d6d80353cfeb84"

    override fun d(): String = document

    override fun name(): String {
        return "GetLastUpdatedTime"
    }

    /**
     * updatedAt is nullable apart from the project itself being null in Data, so callers check
     * both levels.
     */
    data class CollaborativeProject(val updatedAt: Date?)

    data class Data(
        val collaborativeProject: CollaborativeProject?
    ) :
        qc.t_2.a_2

    companion object {
        /**
         * This reads only updatedAt, which DeleteScene and UpdateUpdatedTime write.
         */
        val document: String
            get() = """query GetLastUpdatedTime(${"$"}partition: String!) { collaborativeProject(query: { _partition: ${"$"}partition } ) { updatedAt } }"""

    }
}
