/*
 * Defines a GraphQL query with no variables that fetches the user's private realm: its _id,
 * _partition, project partition values and allowSendboxAccess flag. Apollo gets the text from
 * queryText through document() and the top-level selection from rootField(). It parses responses
 * into Data, UserPrivateRealm and Project through the adapter that adapter() returns.
 */
package app.collab.graphql



import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.collab.adapters.GetUserProjectsQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.mongodb.kbson.BsonObjectId

class GetUserProjectsQuery : Query<GetUserProjectsQuery.Data> {
    override fun adapter(): Adapter<Data> =
      GetUserProjectsQueryDataAdapter.obj()

    override fun id(): String =
      "ff44f1a2c3ce412515434c8fa4639d9bcc4ae813cc788eed80644ad0c20cccdf"
    override fun document(): String =
      queryText()

    // The query has no variables, so every instance is equal.
    override fun equals(other: Any?): Boolean {
        // Comparing exact classes keeps subclass instances unequal to this one. hashCode uses the
        // same class, so equal queries hash alike.
        return other != null && other::class == this::class;
    }

    override fun hashCode(): Int {
        return this::class.hashCode();
    }

    override fun name(): String {
        return "GetUserProjectsQuery";
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
        .selections(listOf(CompiledField.Builder("userPrivateRealm", ObjectType.Builder("UserPrivateRealm").build()).build())).build()

    data class Project(
        val projectPartitionValue: String,
    )

    /**
     * _id and _partition are non-null, but projects and allowSendboxAccess may be null and must be
     * checked before use.
     */
    data class UserPrivateRealm(
        val _id: BsonObjectId,
        val _partition: String,
        val projects: List<Project>? ,
        val allowSendboxAccess: Boolean? ,
    )

    data class Data(
        val userPrivateRealm: UserPrivateRealm? ,
    ) : Query.Data

    companion object {
        fun queryText(): String {
            return ("query GetUserProjectsQuery { userPrivateRealm { _id _partition projects { projectPartitionValue } allowSendboxAccess } }")
        }
    }

    /**
     * Empty because the query declares no variables.
     */
    override fun serializeVariables(
        writer : JsonWriter,
        customScalarAdapters : CustomScalarAdapters
    )  {
    }

}
