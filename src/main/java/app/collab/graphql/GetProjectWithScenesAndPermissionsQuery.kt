/*
 * Describes one Apollo GraphQL query that fetches a single collaborative project, with its scenes,
 * together with a permission record, each looked up by its own partition string. Apollo calls
 * serializeVariables to write the two partition values, then sends either the text from document()
 * or the identifier from id(). It passes the response to the adapter from adapter(), which builds
 * a Data. Data holds two optional wrappers, each with the __typename the server returned and a
 * parsed fragment from app.scene3. The query text is repeated in the companion object so it can be
 * read without building a query instance.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.CollaborativeProjectPartitionInputAdapter
import app.collab.adapters.GetProjectWithScenesAndPermissionsQueryDataAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.scene3.ProjectFragment
import app.scene3.ProjectPermissionsFragment

/**
 * The two constructor values fill the non-null $project_partition and $permission_partition
 * variables of the query text, which matches their non-null Kotlin types. Because this is a data
 * class, two queries with the same pair of partitions compare equal. Nothing here ties the
 * permission partition to the project partition, so a mismatched pair returns a project and a
 * permission record that need not belong together.
 */
data class GetProjectWithScenesAndPermissionsQuery(
    val project_partition: String,
    val permission_partition: String
) : Query<GetProjectWithScenesAndPermissionsQuery.Data> {
    /**
     * Passes the whole query object to CollaborativeProjectPartitionInputAdapter, so the JSON keys
     * and how they are written are decided by that adapter, not by this class. A value added to
     * the constructor reaches the server only if that adapter writes it too.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CollaborativeProjectPartitionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Responses are parsed by GetProjectWithScenesAndPermissionsQueryDataAdapter, wrapped by
     * ScalarAdapters.withNullability. It has to build Data with the shape declared below.
     */
    override fun adapter(): Adapter<Data> = GetProjectWithScenesAndPermissionsQueryDataAdapter.obj()

    /**
     * Fixed identifier that Apollo can send in place of the full text. Whatever resolves it must
     * know the same text that document() returns, so editing the query text also means replacing
     * this value.
     */
    override fun id(): String = "4edeb3aa8429419ee4657db1b8b09d4c7b61823ce2d1900e0674b95fba90d940"

    /**
     * Query text: collaborativeProject and projectPermission each filter on _partition equal to
     * one variable and select __typename plus a fragment spread, followed by every fragment those
     * spreads reach. ProjectFragment pulls in SceneFragment for opener, closer and scenes, and
     * SceneFragment pulls in BRoleSceneFragment for bRoleScenes, so one response carries the whole
     * nested scene tree. Data can hold only what the app.scene3 fragment classes declare, so a
     * field added to a fragment here needs a matching change there before callers can reach it.
     */
    override fun document(): String = "query GetProjectWithScenesAndPermissions(\$project_partition: String!, \$permission_partition: String!) { collaborativeProject(query: { _partition: \$project_partition } ) { __typename ...ProjectFragment } projectPermission(query: { _partition: \$permission_partition } ) { __typename ...ProjectPermissionsFragment } }  fragment CollaborativeUrlDetailFragment on CollaborativeUrlDetail { type url }  fragment CollaborativeSceneTakeFragment on CollaborativeSceneTake { contentType createdAt fileName id leftVideoTrim rightVideoTrim urlDetails { __typename ...CollaborativeUrlDetailFragment } deleted }  fragment CollaborativeTeldeDexFragment on CollaborativeTeldeDex { name startTime texts }  fragment CollaborativeLutFragment on CollaborativeLut { lutId name url }  fragment CompanySymbolFragment on CompanySymbol { duration height id name positionX positionY startTime urlDetails { __typename ...CollaborativeUrlDetailFragment } width }  fragment CollaborativeTextOverlayFragment on CollaborativeTextOverlay { backgroundColor duration fontName fontSize presetId startTime text textAlignment textColor textPositionX textPositionY textSizeHeight textSizeWidth verticalTextPosition videoHeight videoWidth }  fragment CollaborativeTransitionFragment on CollaborativeTransition { duration name transitionId }  fragment CompanyVirtualBackgroundFragment on CompanyVirtualBackground { id mediaType name urlDetails { __typename ...CollaborativeUrlDetailFragment } virtualBackgroundId }  fragment BRoleSceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset }  fragment SceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset bRoleScenes { __typename ...BRoleSceneFragment } placeholderVideoUrl { __typename ...CollaborativeUrlDetailFragment } placeholderVideo }  fragment CollaborativePlaceHolderFragment on CollaborativePlaceHolder { name type urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment CollaborativeAudioMixer on CollaborativeAudioMixer { music video voiceOverEnabled voiceover }  fragment CollaborativeAudioClipsFragment on CollaborativeAudioClip { deleted duration fileName id offset urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment ProjectFragment on CollaborativeProject { _id _partition alminTest backgroundSound closer { __typename ...SceneFragment } companyId createdAt logo name opener { __typename ...SceneFragment } orientation projectDescription scenes { __typename ...SceneFragment } templateName thumbnail { __typename ...CollaborativePlaceHolderFragment } title updatedAt audiomixer { __typename ...CollaborativeAudioMixer } audioOverlays { __typename ...CollaborativeAudioClipsFragment } }  fragment ProjectPermissionsFragment on ProjectPermission { _id _partition adminGroup ownerId scenesPermissions { invitedUsers sceneId users } usersOnProject }"

    /**
     * Operation name, the same as the name after the query keyword in document().
     */
    override fun name(): String = "GetProjectWithScenesAndPermissions"

    /**
     * Builds the field tree for the root: a data field of type Query whose selections are
     * collaborativeProject and projectPermission with their object types. Only these two top-level
     * fields are listed, without arguments or nested selections, so the tree does not describe the
     * fragment contents that document() requests.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
        .selections(listOf(CompiledField.Builder("collaborativeProject", ObjectType.Builder("CollaborativeProject").build()).build(), CompiledField.Builder("projectPermission", ObjectType.Builder("ProjectPermission").build()).build())).build()

    /**
     * Both fields are nullable, so a response in which either lookup comes back empty can still be
     * represented. Callers must check each field for null on its own, since the two lookups do not
     * depend on each other.
     */
    data class Data(
        val collaborativeProject: CollaborativeProject?,
        val projectPermission: ProjectPermission?
    ) : Query.Data

    /**
     * Wrapper matching the selection __typename ...ProjectFragment: the type name the server
     * reports is kept beside the parsed fragment. Whenever the wrapper exists, the fragment is
     * non-null.
     */
    data class CollaborativeProject(
        val __typename: String,
        val projectFragment: ProjectFragment
    )

    /**
     * Same pattern for projectPermission. The ProjectPermissionsFragment carries the ownerId,
     * adminGroup, usersOnProject and the per-scene invitedUsers and users lists selected in
     * document().
     */
    data class ProjectPermission(
        val __typename: String,
        val projectPermissionsFragment: ProjectPermissionsFragment
    )

    /**
     * Makes the query text reachable through the class name, without a query instance or any
     * partition values.
     */
    companion object QueryDocument {
        /**
         * Returns the same text as the member document(). The two are separate literals, so any
         * edit must be made in both to keep every caller on the same query.
         */
        fun document(): String = "query GetProjectWithScenesAndPermissions(\$project_partition: String!, \$permission_partition: String!) { collaborativeProject(query: { _partition: \$project_partition } ) { __typename ...ProjectFragment } projectPermission(query: { _partition: \$permission_partition } ) { __typename ...ProjectPermissionsFragment } }  fragment CollaborativeUrlDetailFragment on CollaborativeUrlDetail { type url }  fragment CollaborativeSceneTakeFragment on CollaborativeSceneTake { contentType createdAt fileName id leftVideoTrim rightVideoTrim urlDetails { __typename ...CollaborativeUrlDetailFragment } deleted }  fragment CollaborativeTeldeDexFragment on CollaborativeTeldeDex { name startTime texts }  fragment CollaborativeLutFragment on CollaborativeLut { lutId name url }  fragment CompanySymbolFragment on CompanySymbol { duration height id name positionX positionY startTime urlDetails { __typename ...CollaborativeUrlDetailFragment } width }  fragment CollaborativeTextOverlayFragment on CollaborativeTextOverlay { backgroundColor duration fontName fontSize presetId startTime text textAlignment textColor textPositionX textPositionY textSizeHeight textSizeWidth verticalTextPosition videoHeight videoWidth }  fragment CollaborativeTransitionFragment on CollaborativeTransition { duration name transitionId }  fragment CompanyVirtualBackgroundFragment on CompanyVirtualBackground { id mediaType name urlDetails { __typename ...CollaborativeUrlDetailFragment } virtualBackgroundId }  fragment BRoleSceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset }  fragment SceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset bRoleScenes { __typename ...BRoleSceneFragment } placeholderVideoUrl { __typename ...CollaborativeUrlDetailFragment } placeholderVideo }  fragment CollaborativePlaceHolderFragment on CollaborativePlaceHolder { name type urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment CollaborativeAudioMixer on CollaborativeAudioMixer { music video voiceOverEnabled voiceover }  fragment CollaborativeAudioClipsFragment on CollaborativeAudioClip { deleted duration fileName id offset urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment ProjectFragment on CollaborativeProject { _id _partition alminTest backgroundSound closer { __typename ...SceneFragment } companyId createdAt logo name opener { __typename ...SceneFragment } orientation projectDescription scenes { __typename ...SceneFragment } templateName thumbnail { __typename ...CollaborativePlaceHolderFragment } title updatedAt audiomixer { __typename ...CollaborativeAudioMixer } audioOverlays { __typename ...CollaborativeAudioClipsFragment } }  fragment ProjectPermissionsFragment on ProjectPermission { _id _partition adminGroup ownerId scenesPermissions { invitedUsers sceneId users } usersOnProject }"
    }
}
