/*
 * Tests CtWifiManager against services registered in Robolectric's ServiceManager. Each test puts
 * networks into the host WifiManager and registers either a CtWifiService or a hand-made stub. It
 * then constructs the manager on a daemon thread, because the constructor blocks until the service
 * can be found. The tests check the returned list, the blocking wait, how an interrupt ends that
 * wait, and how a RemoteException is wrapped.
 */
package CTOS;

import static org.junit.Assert.*;

import android.binder.CtWifiService;
import android.binder.aidl.IWifiService;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CtWifiManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the id that WifiManager assigns, which the tests later compare with the networkId of
     * the networks the manager returns.
     */
    private int addNetwork(String ssid) {
        WifiConfiguration network = new WifiConfiguration();
        network.SSID = ssid;
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).addNetwork(network);
    }

    /** Constructs a CtWifiManager on a thread of its own, as the constructor waits for the service. */
    private static FutureTask<CtWifiManager> start() {
        return start(CtWifiManager::new);
    }

    private static FutureTask<CtWifiManager> start(Callable<CtWifiManager> construct) {
        FutureTask<CtWifiManager> start = new FutureTask<>(construct);
        Thread thread = new Thread(start);
        // A daemon thread keeps a constructor that is still waiting after a failed or timed-out
        // test from holding the JVM open.
        thread.setDaemon(true);
        thread.start();
        return start;
    }

    @Test public void returnsTheDevicesConfiguredNetworks() throws Exception {
        int home = addNetwork("Home"), office = addNetwork("Office");
        CtWifiService.register(new CtWifiService(context));

        // The 10-second timeout makes a constructor that never returns fail the test with a
        // TimeoutException instead of hanging it.
        List<WifiConfiguration> networks = start().get(10, TimeUnit.SECONDS).getConfigurationNetworks();

        assertEquals(2, networks.size());
        assertEquals("Home", networks.get(0).SSID);
        assertEquals(home, networks.get(0).networkId);
        assertEquals("Office", networks.get(1).SSID);
        assertEquals(office, networks.get(1).networkId);
    }

    @Test public void constructorWaitsUntilTheServiceIsRegistered() throws Exception {
        // The service is marked unavailable first, so the constructor started next cannot find it
        // and must keep waiting.
        ShadowServiceManager.setServiceAvailability(CtWifiService.SERVICE_NAME, false);
        FutureTask<CtWifiManager> start = start();
        // After 1.2 s without a service, the constructor must still be blocked.
        Thread.sleep(1200);
        assertFalse(start.isDone());

        CtWifiService.register(new CtWifiService(context));
        ShadowServiceManager.setServiceAvailability(CtWifiService.SERVICE_NAME, true);
        assertNotNull(start.get(10, TimeUnit.SECONDS));
    }

    @Test public void interruptEndsTheWaitForTheService() {
        FutureTask<CtWifiManager> start = start(() -> {
            // The thread's interrupt flag is set before construction, so the wait for the service
            // is broken off at once.
            Thread.currentThread().interrupt();
            return new CtWifiManager();
        });

        ExecutionException e = assertThrows(ExecutionException.class, () -> start.get(10, TimeUnit.SECONDS));
        // FutureTask wraps the constructor's exception in an ExecutionException, and that
        // exception in turn carries the InterruptedException, hence the two getCause calls.
        assertTrue(e.getCause().getCause() instanceof InterruptedException);
    }

    @Test public void remoteExceptionBecomesRuntimeException() throws Exception {
        RemoteException failure = new RemoteException("service died");
        // This stub is registered in place of CtWifiService, so every call to the service fails
        // with the same RemoteException.
        CtWifiService.register(new IWifiService.Stub() {
            @Override public List<WifiConfiguration> getConfigurationNetworks() throws RemoteException {
                throw failure;
            }
        });
        CtWifiManager manager = start().get(10, TimeUnit.SECONDS);

        RuntimeException e = assertThrows(RuntimeException.class, manager::getConfigurationNetworks);
        assertEquals("Failed to call WiFi manager", e.getMessage());
        // assertSame requires the manager to keep the very RemoteException thrown as the cause,
        // not an equal one.
        assertSame(failure, e.getCause());
    }
}
