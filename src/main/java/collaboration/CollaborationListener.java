package collaboration;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which CollaborationService reports to its clients, written from the
 * calls of ProjectClientImpl (the adapter it extends) and of the service. The service runs in the
 * app's own process, so the client's adapter object itself is handed over (no proxy).
 */
public interface CollaborationListener extends IInterface {
  void onPing();

  void onSceneUpdated(String sceneId);

  void onRequestCompleted(String token);

  void onProjectUpdated(String projectId);

  void onInactive();

  void onActive();

  abstract class RemoteListenerAdapter extends Binder implements CollaborationListener {
    private static final String DESCRIPTOR = "collaboration.CollaborationListener";

    public RemoteListenerAdapter() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
