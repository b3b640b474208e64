/*
 * Answers whether the device has a connected network, through the system connectivity service.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionChecker {
    public final ConnectivityManager connectivityManager;

    private ConnectionChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ConnectionChecker getInstance(Context context) {
        // A new instance on each call, built on the application context so no activity is held.
        return new ConnectionChecker(context.getApplicationContext());
    }

    /**
     * True when the device has an active network that is connected.
     */
    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no default network, which counts as not connected.
        return info != null && info.isConnected();
    }
}
