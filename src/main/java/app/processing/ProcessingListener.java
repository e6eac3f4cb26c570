/*
 * Callback interface for processing events, carried over Binder, with four calls: message,
 * progress, started and finished. The stub decodes codes 1 to 4 in onTransact and calls the
 * implementation. The proxy marshals each call, transacts and reads back any recorded exception.
 * onStarted and onFinished declare no RemoteException, so their proxy versions catch everything
 * and rethrow it unchecked through sneakyThrow. IProcessingService hands a listener across
 * processes by wrapping the received binder with asInterface here.
 */
package app.processing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessingListener extends IInterface {
  void onMessage(String status, String message) throws RemoteException;

  void onProgress(int progress) throws RemoteException;

  void onStarted();

  void onFinished();

  abstract class ProcessingListenerStub extends Binder implements ProcessingListener {
    /**
     * Codes 1 to 4 must match between the proxy writes and the stub switch; all fall in the call
     * range, so the token is enforced.
     */
    private static final int TRANSACTION_onMessage = 1;
    private static final int TRANSACTION_onProgress = 2;
    private static final int TRANSACTION_onStarted = 3;
    private static final int TRANSACTION_onFinished = 4;

    public ProcessingListenerStub() {
      super();
      // The descriptor literal is repeated in asInterface, onTransact and the proxy, and all
      // copies must match.
      attachInterface(this, "blog.selmetec.android.processing.IProcessingListener");
    }

    public static ProcessingListener asInterface(IBinder binder) {
      final IInterface localBinder;
      if (binder == null) {
        return null;
      } else {
        localBinder = binder.queryLocalInterface("blog.selmetec.android.processing.IProcessingListener");
        // Same-process callers get the stub itself; others get a proxy around the binder; a null
        // binder gives null.
        return (ProcessingListener) ((localBinder != null) && (localBinder instanceof ProcessingListener) ? localBinder : new ProcessingListener.ProcessingListenerStub.ProcessingListenerProxy(binder));
      }
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("blog.selmetec.android.processing.IProcessingListener");
      }

      switch (code) {
        case Binder.INTERFACE_TRANSACTION:
          reply.writeString("blog.selmetec.android.processing.IProcessingListener");
          return true;
        case TRANSACTION_onMessage:
          // Status is read before message, matching the proxy's write order.
          String status = data.readString();
          String message = data.readString();
          onMessage(status, message);
          reply.writeNoException();
          return true;
        case TRANSACTION_onProgress:
          // Progress travels as a plain int, with no range check on either side.
          int progress = data.readInt();
          onProgress(progress);
          reply.writeNoException();
          return true;
        case TRANSACTION_onStarted:
          // The implementation's onStarted and onFinished declare no checked exception, yet a
          // runtime exception here still propagates out of onTransact.
          onStarted();
          reply.writeNoException();
          return true;
        case TRANSACTION_onFinished:
          onFinished();
          reply.writeNoException();
          return true;
        default:
          // pass up unknown codes
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class ProcessingListenerProxy implements ProcessingListener {
      private IBinder remote;

      public ProcessingListenerProxy(IBinder remote) {
        super();
        this.remote = remote;
      }

      public IBinder asBinder() {
        return remote;
      }

      public void onMessage(String status, String message) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingListener");
          _data.writeString(status);
          _data.writeString(message);

          // invoke onMessage binder method
          remote.transact(TRANSACTION_onMessage, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void onProgress(int progress) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingListener");
          _data.writeInt(progress);

          // invoke onProgress binder method
          remote.transact(TRANSACTION_onProgress, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * The outer try catches RemoteException from transact or readException and rethrows it
       * through sneakyThrow, so it escapes unchanged even though this method declares no checked
       * exceptions.
       */
      public void onStarted() {
        try {
          Parcel _data = Parcel.obtain();
          Parcel _reply = Parcel.obtain();

          try {
            _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingListener");

            // invoke onStarted binder method
            remote.transact(TRANSACTION_onStarted, _data, _reply, 0);
            // readException runs inside the inner try, so the parcels are recycled before any
            // exception reaches the outer catch.
            _reply.readException();
          } finally {
            _reply.recycle();
            _data.recycle();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      /**
       * Same wrapping as onStarted, with the onFinished code and no arguments.
       */
      public void onFinished() {
        try {
          Parcel _data = Parcel.obtain();
          Parcel _reply = Parcel.obtain();

          try {
            _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingListener");

            // invoke onFinished binder method
            remote.transact(TRANSACTION_onFinished, _data, _reply, 0);
            _reply.readException();
          } finally {
            _reply.recycle();
            _data.recycle();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }

      // Rethrows a checked exception from a method that does not declare it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original object unchanged without
        // wrapping. The RuntimeException return type lets callers write "throw sneakyThrow(...)",
        // so the compiler sees the path end; the method never returns normally.
        throw (T) thrown;
      }
    }
  }
}
