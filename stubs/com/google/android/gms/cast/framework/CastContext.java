// Stand-in for the Google Cast framework (a device is not rebuilt): one shared context holding the
// session manager.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class CastContext {

    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Lifecycle callbacks exist on every API level this app runs on, so nothing is to be registered. */
    public void registerLifecycleCallbacksBeforeIceCreamSandwich(Activity activity, Bundle savedInstanceState) {
    }
}
