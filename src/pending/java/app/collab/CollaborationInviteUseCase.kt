package app.collab

import blog.selmetec.data.entity.project.collaboration.CollaborationInvitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.selmetec.request.ApiRequest

class CollaborationInviteUseCase : ApiRequest() {
  override fun createObservable(o: Any): Observable<*> {
    // The argument must be a CollaborationInvitePayload; any other type throws ClassCastException.
    return inviteCollaborator(o as CollaborationInvitePayload)
  }

  protected fun inviteCollaborator(payload: CollaborationInvitePayload): Observable<*> {
    // The request runs on the IO scheduler and results arrive on the Android main thread.
    return client.service.collaborationInvite(payload)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .toObservable()
  }
}
