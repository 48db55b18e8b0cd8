/*
 * Binder interface for delivering a ResourceMsg to a callback, possibly in another process. Proxy
 * runs on the sending side: it writes a presence flag and the message into a Parcel and transacts
 * with TRANSACTION_notifyMsg. Stub runs on the receiving side: onTransact checks the interface
 * token, rebuilds the message and calls notifyMsg. If the remote transact returns false, Proxy
 * falls back to a default implementation that can be set once.
 */
package android.skyworth.skymonitor;

public interface ISkyResourceCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements android.skyworth.skymonitor.ISkyResourceCallback
  {
    private static final java.lang.String DESCRIPTOR = "android.skyworth.skymonitor.ISkyResourceCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an android.skyworth.skymonitor.ISkyResourceCallback interface,
     * generating a proxy if needed.
     */
    public static android.skyworth.skymonitor.ISkyResourceCallback asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      // A binder from the same process returns the local object directly, so calls skip parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof android.skyworth.skymonitor.ISkyResourceCallback))) {
        return ((android.skyworth.skymonitor.ISkyResourceCallback)iin);
      }
      return new android.skyworth.skymonitor.ISkyResourceCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers interface-descriptor queries without checking a token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_notifyMsg:
        {
          // Fails unless the caller wrote this same descriptor as its interface token.
          data.enforceInterface(descriptor);
          android.skyworth.skymonitor.ResourceMsg _arg0;
          // An int flag precedes the message, and 0 means the sender passed null.
          if ((0!=data.readInt())) {
            _arg0 = android.skyworth.skymonitor.ResourceMsg.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.notifyMsg(_arg0);
          // Writing no exception lets the proxy's readException return normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Any other code is passed to the Binder base class.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements android.skyworth.skymonitor.ISkyResourceCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void notifyMsg(android.skyworth.skymonitor.ResourceMsg msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Flags 0 makes this a synchronous call that waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyMsg, _data, _reply, 0);
          // A false result with a default set sends the call there and returns without reading the
          // reply.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyMsg(msg);
            return;
          }
          _reply.readException();
        }
        finally {
          // The finally block returns both parcels to the pool whether the call succeeds or
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static android.skyworth.skymonitor.ISkyResourceCallback sDefaultImpl;
    }
    /**
     * Both sides must use this same code for the call to reach notifyMsg.
     */
    static final int TRANSACTION_notifyMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(android.skyworth.skymonitor.ISkyResourceCallback impl) {
      // Only the first non-null implementation is stored, and later calls return false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static android.skyworth.skymonitor.ISkyResourceCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void notifyMsg(android.skyworth.skymonitor.ResourceMsg msg) throws android.os.RemoteException;
  /**
   * No-op implementation whose asBinder returns null.
   */
  public static class Default implements android.skyworth.skymonitor.ISkyResourceCallback
  {
    @Override public void notifyMsg(android.skyworth.skymonitor.ResourceMsg msg) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
