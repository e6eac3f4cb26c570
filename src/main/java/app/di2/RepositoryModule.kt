/*
 * Dagger module that exposes three concrete repository types under the interfaces callers inject.
 * Each provider returns its argument unchanged, so Dagger must already know how to build
 * SessionRepository, SyncSessionRepository and ProjectSceneRepositories.
 */
package app.di2

import app.repository.routing.CollaborationFactory
import app.repository.routing.ProjectSceneRepositories
import app.sync.FunctionClient
import app.sync.RealmClient
import app.sync.SessionRepository
import app.sync.SyncSessionRepository
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {
    @Provides
    fun provideRealmRepository(realmRepository: SessionRepository): FunctionClient {
        return realmRepository
    }

    @Provides
    fun provideSelleLorRepository(realmRepository: SyncSessionRepository): RealmClient {
        return realmRepository
    }

    @Provides
    fun provideCollaboration(collaborationFactory: ProjectSceneRepositories): CollaborationFactory {
        return collaborationFactory
    }
}
