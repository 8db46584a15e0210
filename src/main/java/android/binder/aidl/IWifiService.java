/*
 * Exposes one cross-process call that returns a list of saved Wi-Fi configurations, in the layout
 * of an AIDL-generated binder interface. Stub runs on the service side, decoding each incoming
 * transaction code and writing the result into the reply parcel. asInterface gives callers either
 * the in-process object or a Proxy that marshals the call through the binder. A single
 * process-wide fallback implementation may be installed, and Proxy uses it when the remote end
 * reports the transaction as unhandled.
 */
package android.binder.aidl;

import android.net.wifi.WifiConfiguration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IWifiService extends IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends Binder implements IWifiService
  {
    private static final String DESCRIPTOR = "android.binder.aidl.IWifiService";

      /** Construct the stub at attach it to the interface. */
      public Stub()
      {
          this.attachInterface(this, DESCRIPTOR);
      }

    /**
     * Cast an IBinder object into an android.binder.aidl.IWifiService interface,
     * generating a proxy if needed.
     */
    public static IWifiService asInterface(IBinder obj)
    {
        if ((obj==null)) {
            return null;
        }
        // This finds the object attached under DESCRIPTOR by the Stub constructor only when the
        // binder lives in this process, so local callers skip parceling entirely.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin!=null)&&(iin instanceof IWifiService))) {
            return ((IWifiService)iin);
        }
        return new IWifiService.Stub.Proxy(obj);
    }

    @Override public IBinder asBinder()
    {
        return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        String descriptor = DESCRIPTOR;
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(descriptor);
                return true;
            }
            case TRANSACTION_getConfigurationNetworks:
            {
	            // Throws SecurityException unless the incoming parcel starts with the token that
	            // Proxy writes via writeInterfaceToken.
	            data.enforceInterface(descriptor);
	            java.util.List<WifiConfiguration> _result = this.getConfigurationNetworks();
	            reply.writeNoException();
	            // The Proxy reads this back with createTypedArrayList, so the write and read must
	            // stay in the same order and type.
	            reply.writeTypedList(_result);
	            return true;
            }
            default:
            {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    private static class Proxy implements IWifiService
    {
        private IBinder mRemote;

        Proxy(IBinder remote)
        {
            mRemote = remote;
        }

        @Override public IBinder asBinder()
        {
            return mRemote;
        }

        public String getInterfaceDescriptor()
        {
            return DESCRIPTOR;
        }

        @Override public java.util.List<WifiConfiguration> getConfigurationNetworks() throws RemoteException
        {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            java.util.List<WifiConfiguration> _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getConfigurationNetworks, _data, _reply, 0);
                // transact returns false for an unhandled code; the fallback is used only then,
                // and only if one was installed.
                if ((!_status && getDefaultImpl() != null)) {
                    return getDefaultImpl().getConfigurationNetworks();
                }
                // Rethrows any exception the service wrote in place of writeNoException.
                _reply.readException();
                _result = _reply.createTypedArrayList(WifiConfiguration.CREATOR);
            }
            finally {
                // Recycling in finally returns both parcels to the pool even on an early return or
                // exception.
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        public static IWifiService sDefaultImpl;
    }

    public static boolean setDefaultImpl(IWifiService impl) {
        // Set-once: the first non-null implementation wins, and every later call returns false
        // without replacing it.
        if (Stub.Proxy.sDefaultImpl == null && impl != null) {
            Stub.Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }
    /**
     * Get the default implementation of this binder.
     */
    public static IWifiService getDefaultImpl() {
        return Stub.Proxy.sDefaultImpl;
    }

      /**
       * Stub and Proxy both use this code, so the two sides agree on which call is requested.
       */
      static final int TRANSACTION_getConfigurationNetworks = 1;

    }

    public java.util.List<WifiConfiguration> getConfigurationNetworks() throws RemoteException;
    class Default implements IWifiService
    {
        @Override
        public java.util.List<WifiConfiguration> getConfigurationNetworks() throws RemoteException
    {
            return null;
            }

            @Override
            public IBinder asBinder()
    {
        return null;
    }
  }
}
