package app.sync

import io.reactivex.rxjava3.core.Observable

/**
 * The server functions of the Realm back end that change who is on a project's scenes. Written
 * from SessionRepository (its implementation) and its callers.
 */
interface FunctionClient {
    fun addUserToScenes(userId: String, sceneId: List<String>, projectHexString: String): Observable<Unit>

    fun removeUserFromScenes(userId: String, sceneIds: List<String>, projectHexString: String): Observable<Unit>

    fun removeSelfFromProject(projectHexString: String): Observable<Unit>
}
