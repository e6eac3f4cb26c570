/*
 * Describes one Apollo GraphQL query that fetches many collaborative projects and many permission
 * records in a single request. Each list is filtered by its own set of partition strings, and both
 * are capped by a shared limit value. Apollo writes the three optional variables through
 * serializeVariables, sends document() or id(), and parses the response with the adapter from
 * adapter() into a Data holding two lists. Each list entry wraps the server's __typename and a
 * fragment from app.scene3. The query text is repeated in the companion object for access without
 * an instance.
 */
package app.collab.graphql




import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.collab.adapters.ProjectsAndPermissionsAdapter
import app.collab.adapters.ProjectsQueryInputAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import app.graphql.ScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.scene3.ProjectFragment
import app.scene3.ProjectPermissionsFragment

/**
 * Each value is wrapped in Apollo's Optional because the matching variables in the query text are
 * nullable ([String!] and Int), which lets a caller leave a variable unset instead of sending a
 * value. Inside a present partition list every entry is a non-null String, as [String!] requires.
 * The project and permission filters are independent, so the two partition lists need not have the
 * same length or order.
 */
data class GetProjectsAndPermissionsQuery(
    val project_partitions: Optional<List<String>>,
    val permission_partitions: Optional<List<String>>,
    val limit: Optional<Int>
) : Query<GetProjectsAndPermissionsQuery.Data> {
    /**
     * Passes the whole query to ProjectsQueryInputAdapter. That adapter, not this class, decides
     * how an absent Optional and a present one are written into the JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ProjectsQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Responses are parsed by ProjectsAndPermissionsAdapter wrapped with obj(). Its Data output
     * type ties it to the class below, so any change to the shape of Data needs a matching change
     * in that adapter.
     */
    override fun adapter(): Adapter<Data> = ProjectsAndPermissionsAdapter.obj()

    /**
     * Fixed identifier that Apollo can send in place of the full text. Whatever resolves it must
     * know the same text that document() returns, so editing the query text also means replacing
     * this value.
     */
    override fun id(): String = "6dc9b2c6d0452299cb7a143302208ddca845ad46f49faac8b44e5b4932c1082d"

    /**
     * Query text: collaborativeProjects filters with _partition_in over $project_partitions, and
     * projectPermissions filters with _partition_in over $permission_partitions. The single $limit
     * is passed separately to each field, so a limit of 10 reaches both fields as 10 each rather
     * than as one budget shared between them. The fragment definitions after the operation are the
     * same text as in GetProjectWithScenesAndPermissionsQuery, so a fragment edit made in one file
     * needs the same edit in the other.
     */
    override fun document(): String = "query GetProjectsAndPermissionsQuery(\$project_partitions: [String!], \$permission_partitions: [String!], \$limit: Int) { collaborativeProjects(query: { _partition_in: \$project_partitions } , limit: \$limit) { __typename ...ProjectFragment } projectPermissions(query: { _partition_in: \$permission_partitions } , limit: \$limit) { __typename ...ProjectPermissionsFragment } }  fragment CollaborativeUrlDetailFragment on CollaborativeUrlDetail { type url }  fragment CollaborativeSceneTakeFragment on CollaborativeSceneTake { contentType createdAt fileName id leftVideoTrim rightVideoTrim urlDetails { __typename ...CollaborativeUrlDetailFragment } deleted }  fragment CollaborativeTeldeDexFragment on CollaborativeTeldeDex { name startTime texts }  fragment CollaborativeLutFragment on CollaborativeLut { lutId name url }  fragment CompanySymbolFragment on CompanySymbol { duration height id name positionX positionY startTime urlDetails { __typename ...CollaborativeUrlDetailFragment } width }  fragment CollaborativeTextOverlayFragment on CollaborativeTextOverlay { backgroundColor duration fontName fontSize presetId startTime text textAlignment textColor textPositionX textPositionY textSizeHeight textSizeWidth verticalTextPosition videoHeight videoWidth }  fragment CollaborativeTransitionFragment on CollaborativeTransition { duration name transitionId }  fragment CompanyVirtualBackgroundFragment on CompanyVirtualBackground { id mediaType name urlDetails { __typename ...CollaborativeUrlDetailFragment } virtualBackgroundId }  fragment BRoleSceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset }  fragment SceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset bRoleScenes { __typename ...BRoleSceneFragment } placeholderVideoUrl { __typename ...CollaborativeUrlDetailFragment } placeholderVideo }  fragment CollaborativePlaceHolderFragment on CollaborativePlaceHolder { name type urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment CollaborativeAudioMixer on CollaborativeAudioMixer { music video voiceOverEnabled voiceover }  fragment CollaborativeAudioClipsFragment on CollaborativeAudioClip { deleted duration fileName id offset urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment ProjectFragment on CollaborativeProject { _id _partition alminTest backgroundSound closer { __typename ...SceneFragment } companyId createdAt logo name opener { __typename ...SceneFragment } orientation projectDescription scenes { __typename ...SceneFragment } templateName thumbnail { __typename ...CollaborativePlaceHolderFragment } title updatedAt audiomixer { __typename ...CollaborativeAudioMixer } audioOverlays { __typename ...CollaborativeAudioClipsFragment } }  fragment ProjectPermissionsFragment on ProjectPermission { _id _partition adminGroup ownerId scenesPermissions { invitedUsers sceneId users } usersOnProject }"

    /**
     * Operation name, which keeps the Query suffix exactly as written after the query keyword in
     * document().
     */
    override fun name(): String = "GetProjectsAndPermissionsQuery"

    /**
     * Builds the field tree for the root: a data field of type Query with the selections
     * collaborativeProjects and projectPermissions and their object types. No arguments or nested
     * selections are recorded, so the tree does not describe the fragment contents that document()
     * requests.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
        .selections(listOf(CompiledField.Builder("collaborativeProjects", ObjectType.Builder("CollaborativeProject").build()).build(), CompiledField.Builder("projectPermissions", ObjectType.Builder("ProjectPermission").build()).build())).build()

    /**
     * Both lists are non-null but their entries are nullable, so callers iterating them must
     * handle null items. Nothing in the query pairs the lists by position: the third permission
     * record need not belong to the third project. Callers must match entries by their own fields
     * instead, such as the _partition that both fragments select.
     */
    data class Data(
        val collaborativeProjects: List<CollaborativeProject?>,
        val projectPermissions: List<ProjectPermission?>
    ) : Query.Data

    /**
     * Wrapper for one entry of collaborativeProjects, matching the selection __typename
     * ...ProjectFragment. The server's type name is kept beside the parsed fragment, which is
     * non-null whenever the wrapper exists.
     */
    data class CollaborativeProject(
        val __typename: String,
        val projectFragment: ProjectFragment
    )

    /**
     * Wrapper for one entry of projectPermissions, holding __typename and the
     * ProjectPermissionsFragment with its ownerId, adminGroup, usersOnProject and per-scene
     * permission lists.
     */
    data class ProjectPermission(
        val __typename: String,
        val projectPermissionsFragment: ProjectPermissionsFragment
    )

    /**
     * Makes the query text reachable through the class name, without building a query or choosing
     * any partitions or limit.
     */
    companion object ListQueryDocument {
        /**
         * Returns the same text as the member document(). The two are separate literals, so any
         * edit must be made in both to keep every caller on the same query.
         */
        fun document(): String = "query GetProjectsAndPermissionsQuery(\$project_partitions: [String!], \$permission_partitions: [String!], \$limit: Int) { collaborativeProjects(query: { _partition_in: \$project_partitions } , limit: \$limit) { __typename ...ProjectFragment } projectPermissions(query: { _partition_in: \$permission_partitions } , limit: \$limit) { __typename ...ProjectPermissionsFragment } }  fragment CollaborativeUrlDetailFragment on CollaborativeUrlDetail { type url }  fragment CollaborativeSceneTakeFragment on CollaborativeSceneTake { contentType createdAt fileName id leftVideoTrim rightVideoTrim urlDetails { __typename ...CollaborativeUrlDetailFragment } deleted }  fragment CollaborativeTeldeDexFragment on CollaborativeTeldeDex { name startTime texts }  fragment CollaborativeLutFragment on CollaborativeLut { lutId name url }  fragment CompanySymbolFragment on CompanySymbol { duration height id name positionX positionY startTime urlDetails { __typename ...CollaborativeUrlDetailFragment } width }  fragment CollaborativeTextOverlayFragment on CollaborativeTextOverlay { backgroundColor duration fontName fontSize presetId startTime text textAlignment textColor textPositionX textPositionY textSizeHeight textSizeWidth verticalTextPosition videoHeight videoWidth }  fragment CollaborativeTransitionFragment on CollaborativeTransition { duration name transitionId }  fragment CompanyVirtualBackgroundFragment on CompanyVirtualBackground { id mediaType name urlDetails { __typename ...CollaborativeUrlDetailFragment } virtualBackgroundId }  fragment BRoleSceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset }  fragment SceneFragment on CollaborativeScene { _id _partition color createdAt duration dynamicLength gdprs { __typename ...CollaborativeSceneTakeFragment } havePrefiledContent logoEnabled lowerThirds { __typename ...CollaborativeTeldeDexFragment } lut { __typename ...CollaborativeLutFragment } name orderPosition placeholderImage placeholderImageUrl { __typename ...CollaborativeUrlDetailFragment } projectId sceneDescription selectedTake { __typename ...CollaborativeSceneTakeFragment } symbolOverlays { __typename ...CompanySymbolFragment } takes { __typename ...CollaborativeSceneTakeFragment } textOverlays { __typename ...CollaborativeTextOverlayFragment } title transition { __typename ...CollaborativeTransitionFragment } virtualBackground { __typename ...CompanyVirtualBackgroundFragment } withSound bRoleOffset bRoleScenes { __typename ...BRoleSceneFragment } placeholderVideoUrl { __typename ...CollaborativeUrlDetailFragment } placeholderVideo }  fragment CollaborativePlaceHolderFragment on CollaborativePlaceHolder { name type urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment CollaborativeAudioMixer on CollaborativeAudioMixer { music video voiceOverEnabled voiceover }  fragment CollaborativeAudioClipsFragment on CollaborativeAudioClip { deleted duration fileName id offset urlDetails { __typename ...CollaborativeUrlDetailFragment } }  fragment ProjectFragment on CollaborativeProject { _id _partition alminTest backgroundSound closer { __typename ...SceneFragment } companyId createdAt logo name opener { __typename ...SceneFragment } orientation projectDescription scenes { __typename ...SceneFragment } templateName thumbnail { __typename ...CollaborativePlaceHolderFragment } title updatedAt audiomixer { __typename ...CollaborativeAudioMixer } audioOverlays { __typename ...CollaborativeAudioClipsFragment } }  fragment ProjectPermissionsFragment on ProjectPermission { _id _partition adminGroup ownerId scenesPermissions { invitedUsers sceneId users } usersOnProject }"
    }
}
