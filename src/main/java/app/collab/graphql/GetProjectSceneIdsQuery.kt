package app.collab.graphql

import app.collab.adapters.CollaborativeScenesAdapter
import adapters.GetProjectSceneIdsVariablesAdapter
import org.mongodb.kbson.BsonObjectId

data class GetProjectSceneIdsQuery(val partition: String) : qc.x_2<GetProjectSceneIdsQuery.Data> {

    override fun a(
        writer: uc.g_2,
        customScalarAdapters: qc.i_2
    ) = GetProjectSceneIdsVariablesAdapter.write(writer, customScalarAdapters, this)


    // Adapter for the response data
    override fun b(): qc.b_2<Data> =
        qc.d_2.d(CollaborativeScenesAdapter, false, 1, null)

    // Operation id
    override fun c(): String = "4ca733873ac699906f91ea76adaf39fc19db52877306fb5599fe8cf550e3bb4b"

    override fun d(): String = document

    override fun name(): String {
        return "getProjectSceneIds"
    }

    data class CollaborativeScene(val _id: BsonObjectId)

    /**
     * The list itself is non-null and may be empty when the partition has no scenes.
     */
    data class Data(val collaborativeScenes: List<CollaborativeScene>) :
        qc.t_2.a_2

    companion object {
        /**
         * This fetches only the _id of each scene in the partition, the value DeleteScene takes as
         * sceneId.
         */
        val document: String
            get() = """query getProjectSceneIds(${"$"}partition: String!) { collaborativeScenes(query: { _partition: ${"$"}partition } ) { _id } }"""
    }
}
