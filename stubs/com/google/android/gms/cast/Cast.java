// Stand-in for the Google Cast framework (a device is not rebuilt): the callback a custom channel
// registers on a session.
package com.google.android.gms.cast;

public final class Cast {

    private Cast() {
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
