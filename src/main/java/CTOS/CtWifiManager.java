package CTOS;

import android.binder.aidl.IWifiService;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.wifi.WifiConfiguration;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class CtWifiManager {
	private static final String _VERSION  = "0.0.1";
	private static final String TAG = "CtWifi SDK";
	private static final String SERVICE_NAME = "android.binder.CtWifiService";

	private IWifiService mService = null;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
           Log.d(TAG, "onServiceConnected");
           
           // that's how we get the client side of the IPC connection
           mService = IWifiService.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName className) {
           Log.d(TAG, "onServiceDisconnected");
        }
      };
	
	/**
	 * Returns 0 once mService holds a proxy for the registered service, and -1 if the lookup fails
	 * or finds nothing; reflection errors are only logged.
	 */
	private int getAPIService() {
		IBinder binder = null;
		Log.d(TAG, "getAPIService");

		try {
    		Method mtd;
    		// ServiceManager is hidden API, so it is reached by reflection
    		Class<?> c = Class.forName("android.os.ServiceManager");  
            mtd =  c.getMethod("getService", String.class);  
            // getService is static, so invoke takes no receiver.
            binder = (IBinder) mtd.invoke(null, SERVICE_NAME);
        }
        catch ( Exception e ) {  
        	Log.d(TAG, e.toString());
        } 
		          
		if (binder == null) {
			Log.d(TAG, "Service is null.");
			return -1;
		}
		mService = IWifiService.Stub.asInterface(binder);
		Log.d(TAG, "Found binder");
		return 0;		
	}

    /** Constructor; blocks until the remote service is found.
     */
   public CtWifiManager() {
		// Polls every 500 ms with no limit, so construction never returns until the service is
		// registered; an interrupt keeps the thread's flag set and ends the wait with an exception.
		while (0 != getAPIService()) {
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e) {
                 Thread.currentThread().interrupt();
                 throw new RuntimeException("Interrupted while waiting for the CtWifi service", e);
             }
		}
	}
	
	public List<WifiConfiguration> getConfigurationNetworks() {
		try {
			return mService.getConfigurationNetworks();
		} 
		catch (RemoteException e) {
			throw new RuntimeException("Failed to call WiFi manager", e);
		}
	}
	

}
