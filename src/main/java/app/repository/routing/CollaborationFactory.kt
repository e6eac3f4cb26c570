package app.repository.routing

import app.collab.scene.SceneRepository
import app.projects.sync.ProjectRepository

/**
 * Picks the project and scene repositories of one collaboration back end: the Realm pair when
 * [realm] is true, else the GraphQL pair. Written from ProjectSceneRepositories and its callers.
 */
interface CollaborationFactory {
    fun selectProjectRepository(realm: Boolean): ProjectRepository

    fun selectSceneRepository(realm: Boolean): SceneRepository
}
