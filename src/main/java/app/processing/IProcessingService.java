/*
 * Defines a two-call Binder interface, startProcessing and registerListener. The abstract stub
 * runs on the receiving side: onTransact checks the interface token, reads arguments in a fixed
 * order and dispatches to the implementation. The private proxy runs on the calling side. It
 * writes the token and arguments in that same order, calls transact with codes 1 or 2, then
 * rethrows any exception recorded in the reply. asInterface returns the local object when caller
 * and stub share a process, and a proxy otherwise.
 */
package app.processing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcessingService extends IInterface {
  void startProcessing(String processingType, String inputObjectId) throws RemoteException;

  void registerListener(ProcessingListener listener) throws RemoteException;

  abstract class ProcessingServiceStub extends Binder implements IProcessingService {
    /**
     * The same descriptor string is repeated as a literal in the constructor, onTransact and the
     * proxy. All copies must match, or enforceInterface rejects calls.
     */
    private static final String DESCRIPTOR = "blog.selmetec.android.processing.IProcessingService";
    /**
     * Both codes lie in the FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range, so onTransact
     * checks the token for them. The proxy and the stub must agree on these values.
     */
    private static final int TRANSACTION_startProcessing = 1;
    private static final int TRANSACTION_registerListener = 2;

    /**
     * Construct the stub and attach it to the interface.
     */
    public ProcessingServiceStub() {
      super();
      // Registering this object under the descriptor lets queryLocalInterface return it directly,
      // so same-process calls skip parceling.
      this.attachInterface(this, "blog.selmetec.android.processing.IProcessingService");
    }

    /**
     * Cast an IBinder object into an blog.selmetec.android.processing.IProcessingService interface,
     * generating a proxy if needed.
     */
    public static IProcessingService asInterface(IBinder binder) {
      final IInterface localBinder;
      if (binder == null) {
        return null;
      } else {
        localBinder = binder.queryLocalInterface(DESCRIPTOR);
        // A null binder gives null above. A binder with no matching local interface is wrapped in
        // a proxy that marshals every call.
        return (IProcessingService) (localBinder != null && localBinder instanceof IProcessingService ? localBinder : new IProcessingService.ProcessingServiceStub.ProcessingServiceProxy(binder));
      }
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Handle the calls on the Stub.
     * Returns a boolean to indicate if the request was handled.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user call codes carry a token; INTERFACE_TRANSACTION does not, so it is exempt from
      // the check.
      if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("blog.selmetec.android.processing.IProcessingService");
      }

      switch (code) {
        case Binder.INTERFACE_TRANSACTION:
          reply.writeString("blog.selmetec.android.processing.IProcessingService");
          return true;
        case TRANSACTION_startProcessing:
          // The two strings must be read in the order the proxy wrote them: processing type first,
          // then input object id.
          String processingType = data.readString();
          String inputObjectId = data.readString();
          startProcessing(processingType, inputObjectId);
          reply.writeNoException();
          return true;
        case TRANSACTION_registerListener:
          // The listener arrives as a binder and is wrapped by ProcessingListenerStub.asInterface;
          // a null binder becomes a null listener.
          ProcessingListener binder = ProcessingListener.ProcessingListenerStub.asInterface(data.readStrongBinder());
          registerListener(binder);
          reply.writeNoException();
          return true;
        default:
          // pass up unknown codes
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class ProcessingServiceProxy implements IProcessingService {
      private IBinder remote;

      public ProcessingServiceProxy(IBinder remote) {
        super();
        this.remote = remote;
      }

      public IBinder asBinder() {
        return remote;
      }

      public void startProcessing(String processingType, String inputObjectId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingService");

          // Insert argument data
          _data.writeString(processingType);
          _data.writeString(inputObjectId);

          // invoke startProcessing binder method
          remote.transact(TRANSACTION_startProcessing, _data, _reply, 0);
          // Rethrows an exception that the remote side recorded in the reply, so remote failures
          // surface to the caller.
          _reply.readException();
        } finally {
          // The finally block recycles both pooled parcels even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      public void registerListener(ProcessingListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          // The token written here is what the stub's enforceInterface checks before reading the
          // listener.
          _data.writeInterfaceToken("blog.selmetec.android.processing.IProcessingService");

          // Insert argument data
          _data.writeStrongInterface(listener);

          // invoke registerListener binder method
          remote.transact(TRANSACTION_registerListener, _data, _reply, 0);

          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
