// Runs the SDK as an app would, on a device played by Robolectric and the CtWifiService stand-in:
// mvn -B -q test -Dtest=ListNetworksExample -Dssids=Home,Office
import CTOS.CtWifiManager;
import android.binder.CtWifiService;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListNetworksExample {
    @Test public void listNetworks() {
        // The device's part: its configured networks and its system service.
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // When the ssids property is unset, the list is Home,Office; each comma-separated entry
        // becomes the SSID of one configured network.
        for (String ssid : System.getProperty("ssids", "Home,Office").split(",")) {
            WifiConfiguration network = new WifiConfiguration();
            network.SSID = ssid;
            wifi.addNetwork(network);
        }
        // Registration must come before new CtWifiManager(), because its constructor waits until
        // this service is available.
        CtWifiService.register(new CtWifiService(context));

        // The app's part.
        for (WifiConfiguration network : new CtWifiManager().getConfigurationNetworks()) {
            // networkId was assigned by WifiManager.addNetwork, not by the loop that added the
            // networks.
            System.out.println(network.networkId + " " + network.SSID);
        }
    }
}
