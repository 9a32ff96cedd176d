// Stand-in for the Google Cast framework (a device is not rebuilt): holds the listeners and the
// current session, which the Cast menu item starts and ends with the stand-in device.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {

    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession currentSession;

    /**
     * This stub ignores sessionClass and casts every listener to a CastSession listener, while the
     * real SessionManager uses the class to choose which sessions a listener is told about.
     */
    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    void startSession() {
        CastSession session = new CastSession();
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        String sessionId = UUID.randomUUID().toString();
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarted(session, sessionId);
        }
    }

    void endCurrentSession() {
        CastSession session = currentSession;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
    }
}
