package cat.antondalmau.developer.babyplayground;

import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import static android.content.ContentValues.TAG;

/**
 * The custom message channel MainActivity opens on a Cast session: it carries the namespace and
 * receives what the receiver sends back on it.
 */
public class BabyCastChannel implements Cast.MessageReceivedCallback {

    private final String namespace;

    public BabyCastChannel(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        Log.d(TAG, "onMessageReceived: " + message);
    }
}
