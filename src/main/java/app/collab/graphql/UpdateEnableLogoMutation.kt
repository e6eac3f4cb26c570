/*
 * Describes one GraphQL mutation with two root fields: it sets logoEnabled on the scene whose _id
 * is sceneId, then sets updatedAt on the project matching partition.
 * UpdateEnableLogoMutationVariablesAdapter writes the four constructor values as variables, and
 * UpdateEnableLogoMutationDataAdapter reads both results into Data. The scene and project are
 * matched by different keys, so nothing here ties sceneId to partition.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.UpdateEnableLogoMutationDataAdapter
import app.collab.adapters.UpdateEnableLogoMutationVariablesAdapter
import java.util.Date
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import app.graphql.ScalarAdapters
import org.mongodb.kbson.BsonObjectId

/**
 * sceneId is a BsonObjectId for the ObjectId! variable, unlike partition, which is a plain String
 * matched against _partition.
 */
data class UpdateEnableLogoMutation (val partition: String, val sceneId: BsonObjectId, val enableLogo: Boolean, val updatedAt: Date): Mutation<UpdateEnableLogoMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = UpdateEnableLogoMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = UpdateEnableLogoMutationDataAdapter.obj()

    // Operation identifier
    override fun id(): String = "1092f9526d6fbf29014ecd831f2b9c9697a8c090916d1d5ffc62eb617a51c32e"
    override fun document(): String = UpdateEnableLogoMutation.document

    override fun name(): String = "UpdateEnableLogo"

    /**
     * Lists both root selections in the same order as the document, scene first, then project.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build())
        .selections(listOf(CompiledField.Builder("updateOneCollaborativeScene", ObjectType.Builder("UpdateOneCollaborativeScene").build()).build(), CompiledField.Builder("updateOneCollaborativeProject", ObjectType.Builder("UpdateOneCollaborativeProject").build()).build())).build()

    public companion object {
        // GraphQL runs top-level mutation fields one after another in document order, so the scene
        // update precedes the project timestamp; each field yields its own result, and either may
        // be null while the other is set.
        public val document: String
            get() = "mutation UpdateEnableLogo(\$partition: String!, \$sceneId: ObjectId!, \$enableLogo: Boolean!, \$updatedAt: DateTime!) { updateOneCollaborativeScene(query: { _id: \$sceneId } , set: { logoEnabled: \$enableLogo } ) { _id } updateOneCollaborativeProject(query: { _partition: \$partition } , set: { updatedAt: \$updatedAt } ) { _id } }"
    }

    /**
     * Both fields are nullable and decoded independently, so a reply may show the scene updated
     * but not the project, or the reverse.
     */
    data class Data(

        val updateOneCollaborativeScene: UpdateOneCollaborativeScene?,

        val updateOneCollaborativeProject: UpdateOneCollaborativeProject?
        ) : Mutation.Data

    data class UpdateOneCollaborativeScene(

        val _id: BsonObjectId
    )

    data class UpdateOneCollaborativeProject(

        val _id: BsonObjectId
    )

}
