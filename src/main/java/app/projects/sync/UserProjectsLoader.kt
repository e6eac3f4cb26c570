/*
 * Streams the user's projects from a Realm that holds UserPrivateRealm. Each change of the first
 * UserPrivateRealm is wrapped in an Optional, and its sendbox flag is pushed to the repository.
 * Its project headers are then extracted and loaded as Project lists in chunks. Both asynchronous
 * stages use switchMap, so a newer UserPrivateRealm change drops any work still running for the
 * older one.
 */
package app.projects.sync

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.ProjectHeader
import blog.selmetec.data.colaboration.models.UserPrivateRealm
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.Realm
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asObservable

class UserProjectsLoader(
  private val repository: RealmCollaborationRepository,
  private val user: User
) : io.reactivex.rxjava3.functions.Function<Realm, ObservableSource<List<Project>>> {

  override fun apply(realm: Realm): ObservableSource<List<Project>> {
    val privateRealmFlow = realm.query(UserPrivateRealm::class).first().asFlow().asObservable(Dispatchers.IO)
    return privateRealmFlow
        .map { change -> Optional(change.obj) }
        .switchMap(SendboxAccessSync(repository, user))
        .map(ProjectsExtractor)
        .switchMap(ProjectChunkLoader(repository, user))
  }

  private class SendboxAccessSync(
      private val repository: RealmCollaborationRepository,
      private val user: User
  ) : Function<Optional<UserPrivateRealm>, ObservableSource<Optional<UserPrivateRealm>>> {

    override fun apply(privateRealm: Optional<UserPrivateRealm>): ObservableSource<Optional<UserPrivateRealm>> {
      // A missing UserPrivateRealm counts as no sendbox access. The same Optional passes on only
      // once the update yields its Unit result, so an update error ends the stream.
      return repository.userContentResolver.updateSendboxPreference(user.id, privateRealm.value?.allowSendboxAccess ?: false)
          .map(PrivateRealmPassthrough(privateRealm)).toObservable()
    }

    /**
     * Ignores the update's Unit result and hands back the Optional captured at construction.
     */
    private class PrivateRealmPassthrough(
        private val privateRealm: Optional<UserPrivateRealm>
    ) : io.reactivex.rxjava3.functions.Function<Unit, Optional<UserPrivateRealm>> {

      override fun apply(t: Unit): Optional<UserPrivateRealm> {
        return privateRealm
      }
    }
  }

  private object ProjectsExtractor : io.reactivex.rxjava3.functions.Function<Optional<UserPrivateRealm>, List<ProjectHeader>> {

    override fun apply(t: Optional<UserPrivateRealm>): List<ProjectHeader> {
      // An absent UserPrivateRealm gives an empty header list, which ProjectChunkLoader answers
      // with one empty project list.
      return t.value?.projects ?: listOf()
    }
  }

  private class ProjectChunkLoader(
      private val repository: RealmCollaborationRepository,
      private val user: User
  ) : Function<List<ProjectHeader>, ObservableSource<List<Project>>> {

    override fun apply(projects: List<ProjectHeader>): ObservableSource<List<Project>> {
      // Empty input needs its own branch because concat over no sources completes without
      // emitting, which would leave subscribers with no list at all.
      val observable = if (projects.isEmpty()) {
        Observable.just(listOf<Project>())
      } else {
        // Projects are loaded in reverse order, three at a time, one chunk after another.
        Observable.concat(projects.reversed().chunked(3)
            .map { chunk ->
              Observable.zip(chunk.map { repository.loadUserProject(it.projectPartitionValue, user).toObservable() },
                  ProjectsCollector)
            })
      }
      // Subscribing on the IO scheduler moves the repository loads started by concat off the
      // calling thread.
      return observable.subscribeOn(Schedulers.io())
    }

    private object ProjectsCollector : Function<Array<Any>, List<Project>> {

      override fun apply(t: Array<Any>): List<Project> {
        // zip passes the results as Array<Any>; each one is cast to Optional<Project> and the
        // empty ones are dropped, so a chunk of three can yield fewer projects.
        return (t.toList() as List<Optional<Project>>)
            .mapNotNull { it.value }
      }
    }
  }
}
