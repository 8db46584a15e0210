/*
 * Exercises the IWifiService binder glue directly, with no ServiceManager involved. A fixed stub
 * answers with two networks. A fake remote binder forwards transactions to that stub, so
 * asInterface must build a proxy and the list must survive being written to and read from a
 * Parcel. Further tests cover the interface-descriptor transaction and the fallback on the first
 * registered Default implementation.
 */
package android.binder.aidl;

import static org.junit.Assert.*;

import android.net.wifi.WifiConfiguration;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IWifiServiceTest {
    private static WifiConfiguration network(int id, String ssid) {
        WifiConfiguration network = new WifiConfiguration();
        network.networkId = id;
        network.SSID = ssid;
        return network;
    }

    /**
     * The ids 3 and 7 are set by hand rather than by WifiManager, so the test can check that
     * networkId survives the parcel round trip.
     */
    private final IWifiService.Stub service = new IWifiService.Stub() {
        @Override public List<WifiConfiguration> getConfigurationNetworks() {
            return Arrays.asList(network(3, "Home"), network(7, "Office"));
        }
    };

    @Test public void callerInAnotherProcessGetsTheNetworksThroughTheProxy() throws RemoteException {
        // A binder from another process: no local interface, calls arrive through onTransact.
        Binder remote = new Binder() {
            // Returning null makes asInterface treat this binder as belonging to another process,
            // so it wraps it in a proxy instead of returning the stub.
            @Override public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Handing the parcels to the stub's onTransact makes the stub read the call and
                // write its reply, as it would in a real cross-process call.
                return service.onTransact(code, data, reply, flags);
            }
        };
        IWifiService proxy = IWifiService.Stub.asInterface(remote);
        assertNotSame(service, proxy);

        List<WifiConfiguration> networks = proxy.getConfigurationNetworks();

        assertEquals(2, networks.size());
        assertEquals("Home", networks.get(0).SSID);
        assertEquals(3, networks.get(0).networkId);
        assertEquals("Office", networks.get(1).SSID);
        assertEquals(7, networks.get(1).networkId);
        // A binder that is already the local stub comes back as itself, unwrapped, and a null
        // binder gives null.
        assertSame(service, IWifiService.Stub.asInterface(service));
        assertNull(IWifiService.Stub.asInterface(null));
    }

    @Test public void interfaceTransactionAnswersTheDescriptor() throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        // The stub answers INTERFACE_TRANSACTION by writing its descriptor into the reply parcel.
        assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals("android.binder.aidl.IWifiService", reply.readString());
        data.recycle();
        reply.recycle();
    }

    @Test public void unhandledCallFallsBackOnTheFirstDefaultImpl() throws RemoteException {
        IWifiService.Default fallback = new IWifiService.Default();
        // Only the first setDefaultImpl call succeeds; the second returns false and leaves the
        // first fallback in place.
        assertTrue(IWifiService.Stub.setDefaultImpl(fallback));
        assertFalse(IWifiService.Stub.setDefaultImpl(service));
        assertSame(fallback, IWifiService.Stub.getDefaultImpl());

        // A plain Binder handles no code of IWifiService, so transact returns false.
        assertNull(IWifiService.Stub.asInterface(new Binder()).getConfigurationNetworks());
    }
}
