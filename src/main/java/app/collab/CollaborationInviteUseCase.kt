/*
 * Sends a collaboration invite through the API client, with the request made on the io scheduler
 * and its response delivered on the Android main thread.
 */
package app.collab

import blog.selmetec.data.entity.project.collaboration.CollaborationInvitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest
import retrofit2.Response

class CollaborationInviteUseCase : ApiRequest() {
  override fun createObservable(o: Any): Observable<out Response<*>> {
    // The generic argument must be a CollaborationInvitePayload; any other type throws
    // ClassCastException here before a request is made.
    return inviteCollaborator(o as CollaborationInvitePayload)
  }

  protected fun inviteCollaborator(payload: CollaborationInvitePayload): Observable<out Response<*>> {
    return retrofitClient.api().collaborationInvite(payload)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .toObservable()
  }
}
