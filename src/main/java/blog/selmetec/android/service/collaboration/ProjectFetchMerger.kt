/*
 * For each id in the list, asks the service's project repository for an observable of that
 * project, and merges these into one stream of Project emissions.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectFetchMerger(private val service: CollaborationService)
    : Function<List<ObjectIdParcelable>, ObservableSource<Project>>
{
    private fun mergeFetches(list: List<ObjectIdParcelable>): ObservableSource<Project>
    {
        val fetches = list.map { parcelable: ObjectIdParcelable ->
            CollaborationService.projectRepositoryOf(this.service).observeProject(parcelable) as Observable<Project> }

        // Emissions from separate fetches interleave as they arrive; an empty list completes at
        // once, and any fetch error ends the merged stream.
        return Observable.merge(fetches)
    }

    override fun apply(t: List<ObjectIdParcelable>) = this.mergeFetches(t)
}
