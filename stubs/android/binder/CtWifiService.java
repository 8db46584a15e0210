// Stand-in for the terminal's CtWifi system service, which no machine here has: it answers with the
// networks configured in the host's WifiManager (Robolectric's, in the tests and the example).
package android.binder;

import android.binder.aidl.IWifiService;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;

public class CtWifiService extends IWifiService.Stub {
    public static final String SERVICE_NAME = "android.binder.CtWifiService";

    private final WifiManager mWifiManager;

    public CtWifiService(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override public List<WifiConfiguration> getConfigurationNetworks() {
        return mWifiManager.getConfiguredNetworks();
    }

    /** Registers a service in the host's ServiceManager under the name CtWifiManager looks up. */
    public static void register(IWifiService service) {
        ShadowServiceManager.addBinderService(SERVICE_NAME, IWifiService.class, service);
    }
}
