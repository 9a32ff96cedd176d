// Stand-in for the Google Cast framework (a device is not rebuilt): a session with the stand-in
// device, keeping one callback per namespace and logging what the device is sent.
package com.google.android.gms.cast.framework;

import android.util.Log;

import com.google.android.gms.cast.Cast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastSession {

    private static final String TAG = "CastSession";

    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();

    CastSession() {
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        callbacks.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(String namespace) throws IOException {
        callbacks.remove(namespace);
    }

    public void sendMessage(String namespace, String message) {
        Log.d(TAG, "Device received on " + namespace + ": " + message);
    }
}
