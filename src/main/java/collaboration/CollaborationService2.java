/*
 * Declares the calls clients make on the collaboration service, plus a Stub base class for the
 * service to extend. The Stub registers itself under a fixed descriptor string, and asInterface
 * finds it again from an IBinder by that same string. A client that binds and receives the stub
 * can therefore call it directly as a plain Java object, with no marshalling. Apart from
 * registerCallback, the methods take only strings, string arrays, ints and booleans.
 */
package collaboration;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of CollaborationService, written from the calls of ProjectClientImpl. Each
 * call that takes a token reports it back through CollaborationListener.onRequestCompleted once
 * its work is done. The service runs in the app's own process, so asInterface returns the
 * service's binder object itself (no proxy).
 */
public interface CollaborationService2 extends IInterface {
  /**
   * Like updateMembers and joinSession, this call takes no token, so no completion report follows
   * it.
   */
  void registerCallback(CollaborationListener listener);

  void updateMembers(String[] projectIds);

  void markRead(String projectId, String token);

  void addPages(String projectId, String email, String[] sceneIds, String token);

  void removePages(String projectId, String email, String[] sceneIds, String token);

  void joinSession(String projectId);

  void updateCursor(String sceneId, String projectId, String duration, String token);

  void reportError(String projectId, String token);

  void acknowledgeUpdate(String projectId, String token);

  void pauseSync(String projectId, String token);

  void leaveSession(String projectId, String token);

  void removeMember(String projectId, String token);

  void replyComment(String projectId, String sceneId, String token);

  void declineInvite(String projectId, String token);

  void lockPage(String projectId, String sceneId, String token);

  void setPermission(String projectId, String sceneId, boolean visible, String token);

  void unsubscribe(String projectId, String token);

  void subscribe2(String projectId, String token);

  void addAnnotation(String projectId, String id, String sceneId, String token);

  void editTitle(String projectId, String token);

  void acceptInvite(String projectId, String token);

  void postComment(String projectId, String sceneId, int order, String token);

  void setVisibility(String projectId, String sceneId, boolean locked, String token);

  void unlockPage(String projectId, String token);

  void closeStory(String projectId, String token);

  void cancelEdit(String projectId, String token);

  void resumeSync(String projectId, String token);

  void addCollaborator(String projectId, String text, String token);

  void sendMessage(String sceneId, String text, String token);

  void setRole(String projectId, String sceneId, int layer, String token);

  void sendInvite(String projectId, String sceneId, String token);

  void renameStory(String projectId, String token);

  void openStory(String projectId, String token);

  abstract class Stub extends Binder implements CollaborationService2 {
    private static final String DESCRIPTOR = "collaboration.CollaborationService2";

    public Stub() {
      // Attaching under DESCRIPTOR is what lets queryLocalInterface in asInterface hand this same
      // object back.
      attachInterface(this, DESCRIPTOR);
    }

    public static CollaborationService2 asInterface(IBinder binder) {
      // A null binder yields null without any lookup.
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns the attached object only for a binder living in this process
      // and registered under DESCRIPTOR; for any other binder it returns null, and asInterface
      // then returns null rather than building a proxy.
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof CollaborationService2 ? (CollaborationService2) local : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
