package app.repository.routing

import app.collab.scene.SceneCollabRepository
import app.collab.scene.SceneRepository
import app.collab.scene.SceneRepositoryImpl
import app.projects.sync.CollaborativeProjectRepository
import app.projects.sync.ProjectRepository
import app.projects.sync.RealmCollaborationRepository

/**
 * Central factory for project & scene repositories.
 */
class ProjectSceneRepositories(
    private val realmProjectRepository: RealmCollaborationRepository,
    private val graphqlProjectRepository: CollaborativeProjectRepository,
    private val realmSceneRepository: SceneRepositoryImpl,
    private val graphqlSceneRepository: SceneCollabRepository
) : CollaborationFactory {

    // Return the Realm repository when the flag is set, otherwise the GraphQL one
    override fun selectProjectRepository(realm: Boolean): ProjectRepository =
        if (realm) realmProjectRepository else graphqlProjectRepository

    // Return the Realm repository when the flag is set, otherwise the GraphQL one
    override fun selectSceneRepository(realm: Boolean): SceneRepository =
        if (realm) realmSceneRepository else graphqlSceneRepository
}
